package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LayoutCache {
	public void applyTo(LayoutCache p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void clear() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
