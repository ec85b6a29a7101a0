package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ScaleBlue extends ColorTransform3 {
	public ScaleBlue(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
