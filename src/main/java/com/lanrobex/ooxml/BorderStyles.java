package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BorderStyles {
	public static short getAlignment(CellFormat p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static short getBorderBottom(CellFormat p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static short getBorderLeft(CellFormat p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static short getBorderRight(CellFormat p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static short getBorderTop(CellFormat p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object getBottomBorderColor(CellFormat p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object getFillBackgroundColor(CellFormat p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object getFillForegroundColor(CellFormat p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static short getFillPattern(CellFormat p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static FontBuilder getFont(CellFormat p0, Workbook p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object getLeftBorderColor(CellFormat p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object getRightBorderColor(CellFormat p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object getTopBorderColor(CellFormat p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static FontBuilder resolveFont(CellFormat p0, Workbook p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
