package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TableCellBase {
	protected Property findProperty(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ColorWrapper<ShapeDefaults> getBottom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getBottomPadding() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getCellWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ColorWrapper<ShapeDefaults> getDiagonalDown() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ColorWrapper<ShapeDefaults> getDiagonalUp() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Fill3 getFill() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ColorWrapper<ShapeDefaults> getLeft() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLeftPadding() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ColorWrapper<ShapeDefaults> getRight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRightPadding() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ColorWrapper<ShapeDefaults> getTop() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getTopPadding() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
