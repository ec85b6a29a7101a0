package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LayoutView {
	public LayoutView(LayoutCache p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
