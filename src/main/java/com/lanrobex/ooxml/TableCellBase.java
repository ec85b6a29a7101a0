package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TableCellBase {
	protected Property findProperty(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getBottom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getBottomPadding() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getCellWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getDiagonalDown() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getDiagonalUp() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Fill3 getFill() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLeft() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getLeftPadding() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getRight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getRightPadding() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getTop() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getTopPadding() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
