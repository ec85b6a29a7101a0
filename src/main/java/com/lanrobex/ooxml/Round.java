package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Round extends LineCap {
	public static int ordinal() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
