package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:crossBetween: its val as CategoryAxisChart.CrossBetween. */
public class CrossBetweenElement extends ElementHandler {
	public CategoryAxisChart.CrossBetween value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val != null) {
			value = ValueParsers.parseCrossBetween(val);
		}
	}
}
