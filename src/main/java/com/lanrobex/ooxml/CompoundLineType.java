package com.lanrobex.ooxml;

/** The compound type of a line: single, double, or thick/thin pairs and triples. */
public enum CompoundLineType {
	SINGLE_LINE, DOUBLE_LINES, THICK_THIN_LINES, THIN_THICK_LINES, THIN_THICK_THIN_LINES
}
