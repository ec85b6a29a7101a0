package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:grouping of a line or area chart: its val as LineGrouping. */
public class LineGroupingElement extends ElementHandler {
	public LineGrouping value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val != null) {
			value = ValueParsers.parseLineGrouping(val);
		}
	}
}
