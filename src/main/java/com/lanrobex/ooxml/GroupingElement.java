package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:grouping of a bar chart: its val as BarGrouping. */
public class GroupingElement extends ElementHandler {
	public BarGrouping value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val != null) {
			value = ValueParsers.parseBarGrouping(val);
		}
	}
}
