package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:majorTickMark or c:minorTickMark: its val as Scaling.TickStyle. */
public class TickMarkElement extends ElementHandler {
	public Scaling.TickStyle value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val != null) {
			value = ValueParsers.parseTickMark(val);
		}
	}
}
