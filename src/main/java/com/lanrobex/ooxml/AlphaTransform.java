package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AlphaTransform extends ColorTransform {
	public AlphaTransform(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getAlpha() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getAmount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int transform(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
