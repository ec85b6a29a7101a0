package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class WrapResult {
	public int index;
	public double width;
	public WrapResult(int p0, float p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
