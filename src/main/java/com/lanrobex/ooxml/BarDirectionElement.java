package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:barDir: its val as BarDirection. */
public class BarDirectionElement extends ElementHandler {
	public BarDirection value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val != null) {
			value = ValueParsers.parseBarDirection(val);
		}
	}
}
