package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:animClr (CT_TLAnimateColorBehavior): an animated colour: its colour space, direction and by, from and to colours. */
public class ColorAnimation extends ElementHandler {
	public String colorSpace;
	public String direction;
	public XmlElement behavior;
	public XmlElement by;
	public XmlElement from;
	public XmlElement to;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		colorSpace = attributes.getValue("clrSpc");
		direction = attributes.getValue("dir");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("cBhvr".equals(localName)) {
			behavior = new XmlElement();
			return behavior;
		}
		if ("by".equals(localName)) {
			by = new XmlElement();
			return by;
		}
		if ("from".equals(localName)) {
			from = new XmlElement();
			return from;
		}
		if ("to".equals(localName)) {
			to = new XmlElement();
			return to;
		}
		return super.createChild(localName);
	}
}
