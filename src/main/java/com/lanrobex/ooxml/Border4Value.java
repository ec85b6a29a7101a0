package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Border4Value extends PropertyValue {
	public static Border4Value create(int p0, int p1, Color5 p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isEqualTo(PropertyValue other) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
