package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SetGreen extends ColorTransform3 {
	public SetGreen(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
