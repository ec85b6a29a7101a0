package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeElement extends ElementHandler {
	public ShapeElement() {
		
	}
	public ShapeElement(Group2 p0, boolean p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ShapeListener {
	}
}
