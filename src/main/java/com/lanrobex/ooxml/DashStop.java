package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:ds, one dash stop: d (dash length) and sp (space length), in 1000ths of a percent of the line width, as written. */
public class DashStop extends ElementHandler {
	public String d;
	public String sp;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		d = attributes.getValue("d");
		sp = attributes.getValue("sp");
	}
}
