package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TintTransform extends ColorTransform {
	public TintTransform(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
