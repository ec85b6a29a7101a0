package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PlaceholderAtom {
	public Object getAlign() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
