package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class HeightValue implements Property {
	public boolean isEqualTo(Property p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
