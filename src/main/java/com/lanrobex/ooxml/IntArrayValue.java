package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class IntArrayValue {
	public int num;
	public boolean val;
	public IntArrayValue(int p0, int[] p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
