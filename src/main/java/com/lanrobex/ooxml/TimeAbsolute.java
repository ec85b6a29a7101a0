package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:tmAbs (CT_TLIterateIntervalTime): an iteration interval as a time. */
public class TimeAbsolute extends ElementHandler {
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		value = attributes.getValue("val");
	}
}
