package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:tmpl (CT_TLTemplate): the time nodes built for one text level. */
public class TemplateElement extends ElementHandler {
	public String level;
	public TimeNodeList timeNodes;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		level = attributes.getValue("lvl");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("tnLst".equals(localName)) {
			timeNodes = new TimeNodeList();
			return timeNodes;
		}
		return super.createChild(localName);
	}
}
