package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** An element whose string is its w:val attribute (CT_String), such as w:alias, w:tag or w:listEntry. */
public final class StringValueElement extends ElementHandler {
	public String val;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		val = attributes.getValue("val");
	}

	public final String getValue() {
		return val;
	}
}
