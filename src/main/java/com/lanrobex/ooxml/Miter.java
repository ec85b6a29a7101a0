package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Miter extends LineJoin {
	public static int ordinal() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
