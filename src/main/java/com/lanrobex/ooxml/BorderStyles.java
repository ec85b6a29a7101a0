package com.lanrobex.ooxml;

/**
 * What a cell format says about alignment, borders, fill and font. Border styles are 0 none to 13
 * slanted dash-dot (6 double); colours are palette indexes; fill pattern 0 is no fill, 1 solid.
 */
public class BorderStyles {
	/** 0 general, 1 left, 2 centre, 3 right, 4 fill, 5 justify, 6 centre across, 7 distributed. */
	public static short getAlignment(CellFormat format) {
		return format.record.xf.getAlignment();
	}

	public static short getBorderBottom(CellFormat format) {
		return format.record.xf.getBorderBottom();
	}

	public static short getBorderLeft(CellFormat format) {
		return format.record.xf.getBorderLeft();
	}

	public static short getBorderRight(CellFormat format) {
		return format.record.xf.getBorderRight();
	}

	public static short getBorderTop(CellFormat format) {
		return format.record.xf.getBorderTop();
	}

	public static short getBottomBorderColor(CellFormat format) {
		return format.record.xf.getBottomBorderPaletteIdx();
	}

	public static short getFillBackgroundColor(CellFormat format) {
		return format.record.xf.getFillBackground();
	}

	public static short getFillForegroundColor(CellFormat format) {
		return format.record.xf.getFillForeground();
	}

	public static short getFillPattern(CellFormat format) {
		return format.record.xf.getAdtlFillPattern();
	}

	/** The font of the format, or null when the workbook has none at its index. */
	public static FontBuilder getFont(CellFormat format, Workbook workbook) {
		return workbook.getFont(format.record.xf.getFontIndex());
	}

	public static short getLeftBorderColor(CellFormat format) {
		return format.record.xf.getLeftBorderPaletteIdx();
	}

	public static short getRightBorderColor(CellFormat format) {
		return format.record.xf.getRightBorderPaletteIdx();
	}

	public static short getTopBorderColor(CellFormat format) {
		return format.record.xf.getTopBorderPaletteIdx();
	}

	/** The font a font definition takes unset attributes from: the one the format has so far. */
	public static FontBuilder resolveFont(CellFormat format, Workbook workbook) {
		return getFont(format, workbook);
	}
}
