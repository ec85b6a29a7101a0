package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FontContentSource extends XmlTagHandler {
	public FontContentSource(FontTable4 p0, ParseListener p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
