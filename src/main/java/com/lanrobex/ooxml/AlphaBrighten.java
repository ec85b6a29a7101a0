package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AlphaBrighten extends ColorTransform3 {
	public AlphaBrighten(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
