package com.lanrobex.ooxml;

/** Handler of the w:rFonts of a run's properties kept as an element (RunProperties): its fonts are not read there. */
public class FontFamily extends ElementHandler {
}
