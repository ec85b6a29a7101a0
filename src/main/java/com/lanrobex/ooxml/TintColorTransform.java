package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TintColorTransform extends ColorTransform3 {
	public TintColorTransform(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
