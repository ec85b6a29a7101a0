package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class OffsetBlue extends ColorTransform3 {
	public OffsetBlue(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
