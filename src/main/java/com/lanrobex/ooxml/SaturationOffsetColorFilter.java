package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SaturationOffsetColorFilter extends ColorFilter2 {
	private final int value;

	public SaturationOffsetColorFilter(int value) {
		this.value = value;
	}

	@Override
	public int transform(int color) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
