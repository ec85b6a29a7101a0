package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Restrictions {
	public static boolean isRestricted() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
