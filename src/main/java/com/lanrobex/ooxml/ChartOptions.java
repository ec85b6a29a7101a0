package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ChartOptions {
	public Object anchorType;
	public short col1;
	public short col2;
	public int dx1;
	public int dx2;
	public int dy1;
	public int dy2;
	public int row1;
	public int row2;
	public ChartOptions(int p0, int p1, int p2, int p3, Object p4, Object p5, Object p6, Object p7) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object asLine() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
