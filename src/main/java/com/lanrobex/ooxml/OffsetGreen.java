package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class OffsetGreen extends ColorTransform3 {
	public OffsetGreen(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
