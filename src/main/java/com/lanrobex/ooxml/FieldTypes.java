package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FieldTypes {
	public static byte typeOf(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
