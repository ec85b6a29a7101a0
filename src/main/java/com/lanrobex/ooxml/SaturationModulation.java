package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SaturationModulation extends ColorTransform {
	public SaturationModulation(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
