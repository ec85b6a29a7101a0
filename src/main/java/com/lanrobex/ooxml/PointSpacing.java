package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:spcPts (CT_TextSpacingPoint): a spacing in hundredths of a point. */
public class PointSpacing extends ElementHandler {
	public int value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		value = Integer.parseInt(attributes.getValue("val").trim());
	}
}
