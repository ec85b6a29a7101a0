package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellRange2 {
	public int firstColumn;
	public int firstRow;
	public int lastColumn;
	public int lastRow;
	public CellRange2(RecordInput p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CellRange2 copy() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void write(RecordOutput p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
