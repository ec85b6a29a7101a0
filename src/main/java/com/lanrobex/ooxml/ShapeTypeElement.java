package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeTypeElement extends ElementHandler2 {
	public ShapeTypeElement(ContextHandler p0) {
		super(-5, "shapetype");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
