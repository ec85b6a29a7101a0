package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BorderRightElement extends VmlBorderElement {
	public BorderRightElement(Object p0) {
		super(-7, "borderright");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
