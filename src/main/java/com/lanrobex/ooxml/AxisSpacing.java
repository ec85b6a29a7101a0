package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AxisSpacing implements Property {
	public Integer get() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	@Override
	public boolean isEqualTo(Property other) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
