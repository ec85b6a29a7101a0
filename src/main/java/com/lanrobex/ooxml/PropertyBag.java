package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PropertyBag {
	public float getInt(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object setProperty(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
