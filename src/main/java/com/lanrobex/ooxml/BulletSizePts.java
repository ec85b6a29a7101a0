package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:buSzPts (CT_TextBulletSizePoint): the bullet's size in hundredths of a point. */
public class BulletSizePts extends ElementHandler {
	public int value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		value = Integer.parseInt(attributes.getValue("val").trim());
	}
}
