package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CnfStyle extends PropertyValue {
	public static CnfStyle of(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isEqualTo(PropertyValue other) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
