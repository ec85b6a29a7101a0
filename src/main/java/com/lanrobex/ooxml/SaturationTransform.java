package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SaturationTransform extends ColorTransform {
	public SaturationTransform(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
