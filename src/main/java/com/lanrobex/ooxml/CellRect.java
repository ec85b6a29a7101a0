package com.lanrobex.ooxml;

/**
 * The visible cells: rows firstRow..lastRow and columns firstCol..lastCol. As CellRange reads a
 * rectangle crosswise, left and right hold the rows and top and bottom the columns.
 */
public class CellRect {
	public int bottom;
	public int firstCol;
	public int firstRow;
	public int lastCol;
	public int lastRow;
	public int left;
	public int right;
	public int top;

	public CellRect() {
	}

	public CellRect(int firstRow, int lastRow, int firstCol, int lastCol) {
		this.firstRow = left = firstRow;
		this.lastRow = right = lastRow;
		this.firstCol = top = firstCol;
		this.lastCol = bottom = lastCol;
	}
}
