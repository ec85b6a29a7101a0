package com.lanrobex.ooxml;

/**
 * Where a picture or chart sits on a sheet: from column col1, row row1 to column col2, row row2,
 * with offsets dx in 1/1024 of a column width and dy in 1/256 of a row height (or pixels, once
 * TableView has converted them). anchorType 3 means the object neither moves nor sizes with cells.
 */
public class ChartOptions {
	public int anchorType;
	public short col1;
	public short col2;
	public int dx1;
	public int dx2;
	public int dy1;
	public int dy2;
	public int row1;
	public int row2;

	public ChartOptions(int dx1, int dy1, int dx2, int dy2, short col1, int row1, short col2, int row2) {
		this.dx1 = dx1;
		this.dy1 = dy1;
		this.dx2 = dx2;
		this.dy2 = dy2;
		this.col1 = col1;
		this.row1 = row1;
		this.col2 = col2;
		this.row2 = row2;
	}
}
