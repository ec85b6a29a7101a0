package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ThemeTableHolder {
	public static void read(CachedStreamReader p0, DocumentWriter p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
