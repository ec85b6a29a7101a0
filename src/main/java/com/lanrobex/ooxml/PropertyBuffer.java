package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PropertyBuffer extends PropertySet2 {
	public void put(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
