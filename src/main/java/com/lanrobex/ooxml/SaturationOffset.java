package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SaturationOffset extends ColorTransform {
	public SaturationOffset(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
