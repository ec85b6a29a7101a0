package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:axPos: its val as ChartAxis.AxisPosition. */
public class AxisPosition extends ElementHandler {
	public ChartAxis.AxisPosition value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val != null) {
			value = ValueParsers.parseAxisPosition(val);
		}
	}
}
