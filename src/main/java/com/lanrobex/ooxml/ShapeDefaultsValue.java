package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeDefaultsValue {
	public static StringValue of(ShapeDefaults p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
