package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RectElement extends ElementHandler8 {
	public RectElement(Group2 p0, boolean p1) {
		super(-5, "rect", p1);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface RectListener {
	}
}
