package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:lin (CT_LinearShadeProperties): ang in 60000ths of a degree and the scaled flag, 0 and false when absent. */
public class LinearShadeProperties extends ElementHandler {
	public int angle;
	public boolean scaled;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("ang");
		if (value != null) {
			angle = Integer.parseInt(value.trim());
		}
		value = attributes.getValue("scaled");
		if (value != null) {
			scaled = OnOffValue.parseBoolean(value);
		}
	}
}
