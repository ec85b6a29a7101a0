package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:crosses: its val as AxisCrossing.CrossesPosition. */
public class CrossesElement extends ElementHandler {
	public AxisCrossing.CrossesPosition value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val != null) {
			value = ValueParsers.parseCrosses(val);
		}
	}
}
