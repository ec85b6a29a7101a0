package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BidiIterator {
	public static BidiState create(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
