package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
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
	public CellRect(int p0, int p1, int p2, int p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
