package com.lanrobex.ooxml;

/** Handler of a w:embedRegular/Bold/Italic/BoldItalic entry: an embedded font file, which is not read. */
public class FontFile extends ElementHandler {
}
