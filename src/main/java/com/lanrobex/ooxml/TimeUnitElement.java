package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:baseTimeUnit, c:majorTimeUnit or c:minorTimeUnit of a date axis (CT_TimeUnit): days, months or years. */
public class TimeUnitElement extends ElementHandler {
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		value = attributes.getValue("val");
	}
}
