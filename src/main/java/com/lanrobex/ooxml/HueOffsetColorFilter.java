package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class HueOffsetColorFilter extends ColorFilter2 {
	private final int value;

	public HueOffsetColorFilter(int value) {
		this.value = value;
	}

	@Override
	public int transform(int color) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
