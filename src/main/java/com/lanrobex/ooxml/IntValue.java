package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** An element whose value is its integer val attribute (such as m:rSp); 0 when absent. */
public class IntValue extends ElementHandler {
	public int value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val == null) {
			val = attributes.getValue("m:val");
		}
		if (val != null) {
			value = Integer.parseInt(val.trim());
		}
	}

	public int getValue() {
		return value;
	}

	public int intValue() {
		return value;
	}
}
