package com.lanrobex.ooxml;

/** The table properties removed from a range of text, kept to put them back on undo; mergeCount is the grid span merged away. */
public class TableChange extends PositionedSerializableList<TableElementProperties> {
	public int mergeCount;
	public TableChange(int start, int count) {
		super(start, count);
	}
	public void apply(PositionalList<TableElementProperties> p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void release() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void revert(PositionalList<TableElementProperties> p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
