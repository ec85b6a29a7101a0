package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BorderBottomElement extends VmlBorderElement {
	public BorderBottomElement(Object p0) {
		super(-7, "borderbottom");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
