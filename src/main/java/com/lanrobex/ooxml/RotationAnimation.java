package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:animRot (CT_TLAnimateRotationBehavior): a rotation by, from and to angles. */
public class RotationAnimation extends ElementHandler {
	public String by;
	public String from;
	public String to;
	public XmlElement behavior;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		by = attributes.getValue("by");
		from = attributes.getValue("from");
		to = attributes.getValue("to");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("cBhvr".equals(localName)) {
			behavior = new XmlElement();
			return behavior;
		}
		return super.createChild(localName);
	}
}
