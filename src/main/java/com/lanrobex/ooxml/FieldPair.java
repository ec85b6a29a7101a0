package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FieldPair {
	public short first;
	public short second;
	public FieldPair(short p0, short p1) {
		first = p0;
		second = p1;
	}
}
