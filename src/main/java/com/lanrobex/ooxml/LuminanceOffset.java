package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LuminanceOffset extends ColorTransform {
	public LuminanceOffset(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
