package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FontContentSource extends XmlTagHandler {
	public FontContentSource(FontTable4 p0, ParseListener p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void startElement(XmlParser p0, String p1, org.xml.sax.Attributes p2) throws org.xml.sax.SAXException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getTagName() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PartStream getContext(XmlParser p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
