package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AlphaColorTransform extends ColorTransform3 {
	public AlphaColorTransform(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
