package com.lanrobex.ooxml;

import java.util.ListIterator;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellBorders extends FormatSettings {
	protected CellBorderIterator createIterator(ListIterator<CellGroup> p0, CellGroup p1, ListIterator<FormatSettings> p2, int p3, int p4) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CellBorderIterator getBorderIterator(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int height() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int totalWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int width() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
