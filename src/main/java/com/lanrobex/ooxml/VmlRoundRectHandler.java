package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class VmlRoundRectHandler extends ElementHandler2 {
	public VmlRoundRectHandler(ContextHandler p0, ParseListener p1, boolean p2) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
