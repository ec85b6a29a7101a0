package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** inkml:activeArea: the active area of an ink source. */
public class ActiveArea extends ElementHandler {
	public String size;
	public String height;
	public String width;
	public String units;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		size = attributes.getValue("size");
		height = attributes.getValue("height");
		width = attributes.getValue("width");
		units = attributes.getValue("units");
	}
}
