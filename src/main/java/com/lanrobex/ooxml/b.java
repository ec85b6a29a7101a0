package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class b {
	public static ShapeDefaults a(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void b(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
