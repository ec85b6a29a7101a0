package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:miter (CT_LineJoinMiterProperties): lim in 1000ths of a percent, 0 when absent. */
public class LineJoinMiterHandler extends ElementHandler {
	public int limit;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("lim");
		if (value != null) {
			limit = Integer.parseInt(value.trim());
		}
	}
}
