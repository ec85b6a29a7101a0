package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:animEffect (CT_TLAnimateEffectBehavior): a filter effect: in or out, its filter and properties, and its progress. */
public class EffectAnimation extends ElementHandler {
	public String transition;
	public String filter;
	public String properties;
	public XmlElement behavior;
	public XmlElement progress;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		transition = attributes.getValue("transition");
		filter = attributes.getValue("filter");
		properties = attributes.getValue("prLst");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("cBhvr".equals(localName)) {
			behavior = new XmlElement();
			return behavior;
		}
		if ("progress".equals(localName)) {
			progress = new XmlElement();
			return progress;
		}
		return super.createChild(localName);
	}
}
