package com.lanrobex.ooxml;

/** The font of a chart's series text. */
public class FontSpec extends LayoutSettings {
}
