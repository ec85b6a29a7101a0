package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** inkml:sourceProperty: a property of an ink source, its value and units. */
public class SourceProperty extends ElementHandler {
	public String name;
	public String value;
	public String units;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		name = attributes.getValue("name");
		value = attributes.getValue("value");
		units = attributes.getValue("units");
	}
}
