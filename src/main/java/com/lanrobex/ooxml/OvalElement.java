package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class OvalElement {
	public OvalElement(Group2 p0, boolean p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface OvalListener {
	}
}
