package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** An ext of an extension list: its uri, and its content kept as generic elements. */
public class ExtensionElement extends ElementHandler {
	public String uri;
	public final java.util.List<XmlElement> content = new java.util.ArrayList<XmlElement>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		uri = attributes.getValue("uri");
	}

	@Override
	public ElementHandler createChild(String name) {
		XmlElement element = new XmlElement();
		content.add(element);
		return element;
	}
}
