package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PropertyBuffer {
	public Property get(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void put(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
