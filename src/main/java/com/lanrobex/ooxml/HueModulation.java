package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class HueModulation extends ColorTransform {
	public HueModulation(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
