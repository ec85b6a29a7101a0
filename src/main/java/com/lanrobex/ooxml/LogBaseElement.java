package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:logBase: its val, a number. */
public class LogBaseElement extends ElementHandler {
	public double value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val != null) {
			value = Double.parseDouble(val);
		}
	}
}
