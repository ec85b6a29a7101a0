package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AlphaOffset2 extends ColorTransform3 {
	public AlphaOffset2(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
