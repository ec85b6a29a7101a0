package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FieldPair {
	public Object first;
	public Object second;
	public FieldPair(short p0, short p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
