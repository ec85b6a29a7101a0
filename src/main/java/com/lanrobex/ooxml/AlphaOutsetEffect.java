package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:alphaOutset (CT_AlphaOutsetEffect): the alpha mask grows (or shrinks) by radius (EMU). No children. */
public class AlphaOutsetEffect extends ElementHandler {
	public long radius = 0;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v = attributes.getValue("rad");
		if (v != null)
			radius = Long.parseLong(v);
	}
}
