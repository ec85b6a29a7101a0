package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RectShapeHandler extends ElementHandler8 {
	public RectShapeHandler(ContextHandler p0, ParseListener p1, boolean p2) {
		super(-5, "rect", p2);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
