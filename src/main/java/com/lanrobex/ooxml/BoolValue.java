package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BoolValue {
	public static AutoNumber of(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
