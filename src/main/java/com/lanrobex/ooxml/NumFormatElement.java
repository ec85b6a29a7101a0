package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:numFmt: its format code. */
public class NumFormatElement extends ElementHandler {
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		value = attributes.getValue("formatCode");
	}
}
