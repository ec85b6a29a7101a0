package com.lanrobex.ooxml;

/**
 * A chart text's settings (a chart title's layout properties), and the cell range a chart series
 * takes its labels or values from, as SeriesData reads it: rows align to color, columns size to
 * style, the sheet in font; unset until a range is given.
 */
public class TextStyle extends LayoutSettings {
	public int align;
	public int color;
	public int font = -1;
	public int size;
	public int style;
	private boolean set;

	public boolean isSet() {
		return set;
	}

	/** Takes a range that {@link CellRange3#parse} read, which keeps rows and columns under their own names. */
	public void setFrom(CellRangeRecord range) {
		align = range.firstRow;
		color = range.lastRow;
		size = range.firstColumn;
		style = range.lastColumn;
		font = range.externSheetIndex;
		set = true;
	}
}
