package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:splitType: its val as OfPieSplitType. */
public class SplitTypeElement extends ElementHandler {
	public OfPieSplitType value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val != null) {
			value = ValueParsers.parseSplitType(val);
		}
	}
}
