package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Features {
	public static boolean isLegacy() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
