package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SymbolFontConverter {
	public static String convert(String p0, String p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
