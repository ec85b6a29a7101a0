package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NumberFormatter2 {
	public static String format(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String formatError(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
