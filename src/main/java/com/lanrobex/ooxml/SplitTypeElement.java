package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:splitType: its val as LabelMode. */
public class SplitTypeElement extends ElementHandler {
	public LabelMode value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val != null) {
			value = ValueParsers.parseSplitType(val);
		}
	}
}
