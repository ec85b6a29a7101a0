package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class HueRotate extends ColorTransform3 {
	public HueRotate(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
