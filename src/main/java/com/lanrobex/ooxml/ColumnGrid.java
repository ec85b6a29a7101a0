package com.lanrobex.ooxml;

/** Skeleton from its callers (the column grid of a laid-out table); UNWRITTEN bodies are not written yet. */
public class ColumnGrid {
	public int totalHeight;
	public int spanWidth(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
