package com.lanrobex.ooxml;

/** The compound lines a line is drawn with (a:ln cmpd; the Office drawing lineStyle). */
public enum LineMode {
	SINGLE_LINE, DOUBLE_LINES, THICK_THIN_LINES, THIN_THICK_LINES, THIN_THICK_THIN_LINES
}
