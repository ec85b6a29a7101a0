package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class OvalShapeHandler extends XmlTagHandler {
	public OvalShapeHandler(ContextHandler p0, ParseListener p1, boolean p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
