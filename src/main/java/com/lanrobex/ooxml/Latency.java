package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** inkml:latency: the latency of an ink source. */
public class Latency extends ElementHandler {
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		value = attributes.getValue("value");
	}
}
