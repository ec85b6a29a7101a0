package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:lum (CT_LuminanceEffect): brightness and contrast changes (1/1000 %). No children. */
public class LuminanceEffect extends ElementHandler {
	public int brightness = 0;
	public int contrast = 0;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v;
		if ((v = attributes.getValue("bright")) != null)
			brightness = Integer.parseInt(v);
		if ((v = attributes.getValue("contrast")) != null)
			contrast = Integer.parseInt(v);
	}
}
