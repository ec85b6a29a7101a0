package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Row {
	public java.util.List<Borders> cells;
	public LineRow line;
	public LineRow lineRow;
	public Table2 table;
	public int twipsWidth;
	public boolean contains(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getEnd() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStart() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean overlaps(CharRange p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setWidth(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
