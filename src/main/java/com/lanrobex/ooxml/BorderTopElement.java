package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BorderTopElement extends VmlBorderElement {
	public BorderTopElement(Object p0) {
		super(-7, "bordertop");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
