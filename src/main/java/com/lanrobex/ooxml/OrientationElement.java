package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:orientation: its val as Scaling.ValueOrder. */
public class OrientationElement extends ElementHandler {
	public Scaling.ValueOrder value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val != null) {
			value = ValueParsers.parseOrientation(val);
		}
	}
}
