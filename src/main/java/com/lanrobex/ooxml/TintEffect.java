package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:tint effect (CT_TintEffect): shifts colours towards hue (60000ths of a degree) by amount (1/1000 %). No children. */
public class TintEffect extends ElementHandler {
	public int hue = 0;
	public int amount = 0;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v;
		if ((v = attributes.getValue("hue")) != null)
			hue = Integer.parseInt(v);
		if ((v = attributes.getValue("amt")) != null)
			amount = Integer.parseInt(v);
	}
}
