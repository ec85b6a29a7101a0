package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:blur (CT_BlurEffect): blurs the object by radius (EMU); grow says whether the bounds grow by the blur. No children. */
public class BlurEffect extends ElementHandler {
	public long radius = 0;
	public boolean grow = true;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v = attributes.getValue("rad");
		if (v != null)
			radius = Long.parseLong(v);
		v = attributes.getValue("grow");
		if (v != null)
			grow = Boolean.parseBoolean(v) || "1".equals(v);
	}
}
