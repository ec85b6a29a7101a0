package com.lanrobex.internal;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ApiLevel {
	public static boolean isAtLeast(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
