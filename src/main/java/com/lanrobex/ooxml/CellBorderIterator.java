package com.lanrobex.ooxml;

import java.util.ListIterator;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellBorderIterator {
	public CellBorderIterator(ListIterator<CellGroup> p0, CellGroup p1, ListIterator<FormatSettings> p2, int p3, int p4) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void remove() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void reset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setLine(LineInfo p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
