package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LayoutSlab {
	public Object anchorFlag;
	public boolean offset;
	public int width;
	public LayoutLine asLine() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
