package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ScaleGreen extends ColorTransform3 {
	public ScaleGreen(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
