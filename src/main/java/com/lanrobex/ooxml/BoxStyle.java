package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BoxStyle {
	public static String getUnicodeEscape(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String styleText(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
