package com.lanrobex.ooxml;

/**
 * The paint a Word view lays its text out and draws it with. In a night or green theme (themed)
 * text takes the theme's text colour.
 */
public class LayoutPaint extends PaintState {
	public int themeTextColor;
	public boolean themed;
}
