package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ThemeFontRef {
	public ThemeFontRef(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
