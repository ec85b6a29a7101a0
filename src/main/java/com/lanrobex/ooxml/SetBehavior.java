package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:set (CT_TLSetBehavior): an attribute set to a value. */
public class SetBehavior extends ElementHandler {
	public XmlElement behavior;
	public XmlElement to;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("cBhvr".equals(localName)) {
			behavior = new XmlElement();
			return behavior;
		}
		if ("to".equals(localName)) {
			to = new XmlElement();
			return to;
		}
		return super.createChild(localName);
	}
}
