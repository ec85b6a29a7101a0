package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ObjectReference {
	public ObjectReference(Object p0, Object p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
