package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LayoutSpan {
	public int width;
	public int x;
	public void setRange(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
