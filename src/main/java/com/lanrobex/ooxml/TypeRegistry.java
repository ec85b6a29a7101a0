package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TypeRegistry {
	public static TypeRegistry getInstance() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void register(Object p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
