package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:bevelT or a:bevelB of a 3D shape (CT_Bevel): width and height in EMU and the preset bevel type. No children. */
public class Bevel extends ElementHandler {
	public long width = 76200;
	public long height = 76200;
	public String preset = "circle";

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v;
		if ((v = attributes.getValue("w")) != null)
			width = Long.parseLong(v);
		if ((v = attributes.getValue("h")) != null)
			height = Long.parseLong(v);
		if ((v = attributes.getValue("prst")) != null)
			preset = v;
	}
}
