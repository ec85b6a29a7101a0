package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RoundRectElement extends ElementHandler8 {
	public RoundRectElement(Group2 p0, boolean p1) {
		super(-5, "roundrect", p1);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface RoundRectListener {
	}
}
