package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:hsl effect (CT_HSLEffect): hue (60000ths of a degree), saturation and luminance (1/1000 %) shifts. No children. */
public class HslEffect extends ElementHandler {
	public int hue = 0;
	public int saturation = 0;
	public int luminance = 0;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v;
		if ((v = attributes.getValue("hue")) != null)
			hue = Integer.parseInt(v);
		if ((v = attributes.getValue("sat")) != null)
			saturation = Integer.parseInt(v);
		if ((v = attributes.getValue("lum")) != null)
			luminance = Integer.parseInt(v);
	}
}
