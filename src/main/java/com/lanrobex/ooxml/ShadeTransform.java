package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShadeTransform extends ColorTransform {
	public ShadeTransform(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
