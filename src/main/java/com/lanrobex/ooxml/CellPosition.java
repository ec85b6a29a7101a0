package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellPosition {
	public CellPosition(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CellPosition(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int columnIndex(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String formatAsString() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getColumn() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Row2 getRow() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String[] splitReference(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
