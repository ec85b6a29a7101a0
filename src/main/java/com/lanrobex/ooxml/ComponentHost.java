package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ComponentHost {
	public Object find(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public UuidValue getProperty(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void set(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
