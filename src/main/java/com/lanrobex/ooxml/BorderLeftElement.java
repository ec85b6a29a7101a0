package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BorderLeftElement extends VmlBorderElement {
	public BorderLeftElement(Object p0) {
		super(-7, "borderleft");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
