package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:ofPieType: its val as ChartType. */
public class OfPieTypeElement extends ElementHandler {
	public ChartType value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val != null) {
			value = ValueParsers.parseOfPieType(val);
		}
	}
}
