package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:legendPos: its val as LabelPosition. */
public class LegendPositionElement extends ElementHandler {
	public LabelPosition value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val != null) {
			value = ValueParsers.parseLegendPosition(val);
		}
	}
}
