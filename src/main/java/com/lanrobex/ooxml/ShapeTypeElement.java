package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeTypeElement {
	public ShapeTypeElement(ContextHandler p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
