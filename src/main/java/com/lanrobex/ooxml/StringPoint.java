package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:pt of a string cache: its index and its text (c:v). */
public class StringPoint extends ElementHandler {
	public int index;
	public XstringText value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		index = Integer.parseInt(attributes.getValue("idx"));
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("v".equals(name)) {
			return value = new XstringText();
		}
		return super.createChild(name);
	}
}
