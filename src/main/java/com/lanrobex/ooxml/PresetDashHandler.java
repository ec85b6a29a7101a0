package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:prstDash (CT_PresetLineDashProperties): val as written, null when absent. */
public class PresetDashHandler extends ElementHandler {
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		value = attributes.getValue("val");
	}
}
