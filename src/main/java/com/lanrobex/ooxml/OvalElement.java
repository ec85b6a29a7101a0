package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class OvalElement extends ElementHandler8 {
	public OvalElement(Group2 p0, boolean p1) {
		super(-5, "oval", p1);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface OvalListener {
	}
}
