package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SetBlue extends ColorTransform3 {
	public SetBlue(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
