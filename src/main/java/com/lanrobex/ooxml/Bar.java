package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Bar extends ElementHandler {
	public static int ordinal() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
