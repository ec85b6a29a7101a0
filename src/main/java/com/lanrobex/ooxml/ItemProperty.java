package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ItemProperty {
	public ItemProperty(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getAlignment() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getPosition() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getSpace() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
