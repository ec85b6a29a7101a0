package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;

/** The root of a font table part (w:fonts): each w:font goes to the table. */
public class FontContentSource extends XmlTagHandler {
	private final FontEntry3 font;

	public FontContentSource(FontTable4 p0, ParseListener p1) {
		this.font = new FontEntry3(p0, p1);
	}

	public void startElement(XmlParser p0, String p1, org.xml.sax.Attributes p2) throws org.xml.sax.SAXException {
		if ("font".equals(stripPrefix(p1, getContext(p0)))) {
			pushChild(font, p0, p1, p2);
		} else {
			p0.delegateToSubtree();
		}
	}

	public String getTagName() {
		return "fonts";
	}

	public PartStream getContext(XmlParser p0) {
		return p0.findNamespace(-1);
	}
}
