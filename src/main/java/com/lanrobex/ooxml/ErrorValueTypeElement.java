package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:errValType: its val as given. */
public class ErrorValueTypeElement extends ElementHandler {
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		value = attributes.getValue("val");
	}
}
