package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** inkml:sampleRate: the rate an ink source samples at, uniform or not. */
public class SampleRate extends ElementHandler {
	public String uniform;
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		uniform = attributes.getValue("uniform");
		value = attributes.getValue("value");
	}
}
