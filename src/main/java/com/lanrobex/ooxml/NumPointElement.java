package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:pt of a number cache: its index, its own number format (or null) and its value text (c:v). */
public class NumPointElement extends ElementHandler {
	public int index;
	public String formatCode;
	public XstringText value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		index = Integer.parseInt(attributes.getValue("idx"));
		formatCode = attributes.getValue("formatCode");
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("v".equals(name)) {
			return value = new XstringText();
		}
		return super.createChild(name);
	}
}
