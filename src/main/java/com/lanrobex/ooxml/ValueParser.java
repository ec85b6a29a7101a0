package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ValueParser {
	public static ColorIndex parseColorIndex(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
