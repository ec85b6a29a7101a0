package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LuminanceTransform extends ColorTransform {
	public LuminanceTransform(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
