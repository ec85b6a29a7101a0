package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:builtInUnit: its val as DisplayUnits.BuiltUnit. */
public class BuiltInUnitElement extends ElementHandler {
	public DisplayUnits.BuiltUnit value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val != null) {
			value = ValueParsers.parseBuiltInUnit(val);
		}
	}
}
