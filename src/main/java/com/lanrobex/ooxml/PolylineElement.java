package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PolylineElement extends ElementHandler8 {
	public PolylineElement(Group2 p0, boolean p1) {
		super(-5, "polyline", p1);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface PolylineListener {
	}
}
