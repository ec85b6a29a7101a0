package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:animScale (CT_TLAnimateScaleBehavior): a scaling by, from and to sizes, its contents zoomed or not. */
public class ScaleAnimation extends ElementHandler {
	public String zoomContents;
	public XmlElement behavior;
	public XmlElement by;
	public XmlElement from;
	public XmlElement to;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		zoomContents = attributes.getValue("zoomContents");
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
