package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LineMode {
	public static LineMode DOUBLE_LINES;
	public static LineMode SINGLE_LINE;
	public static LineMode THICK_THIN_LINES;
	public static LineMode THIN_THICK_LINES;
	public static LineMode THIN_THICK_THIN_LINES;
}
