package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LuminanceModulation extends ColorTransform {
	public LuminanceModulation(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
