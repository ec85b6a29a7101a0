package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Table2 extends Model {
	public ColumnGrid grid;
	public TableLayout layout;
	public LayoutContainer parent;
	public Table2(int p0, int p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Borders bordersAt(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Borders cellAt(int p0) {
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
	public boolean hasGrid() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setRange(DocumentRange p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void shift(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void update() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
