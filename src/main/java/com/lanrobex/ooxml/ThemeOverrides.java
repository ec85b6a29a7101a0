package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ThemeOverrides {
	public TriplesRecord resolve(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
