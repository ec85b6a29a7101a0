package com.lanrobex.ooxml;

/** The compound style of a line (a:ln cmpd): one line, two, thick-thin, thin-thick, thin-thick-thin. */
public enum LineMode {
	SINGLE_LINE, DOUBLE_LINES, THICK_THIN_LINES, THIN_THICK_LINES, THIN_THICK_THIN_LINES;
}
