package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:ext (CT_Extension): an extension by its uri, its content kept as read. */
public class PresentationExtension extends ElementHandler {
	public String uri;
	public List<XmlElement> content = new ArrayList<XmlElement>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		uri = attributes.getValue("uri");
	}

	@Override
	public ElementHandler createChild(String localName) {
		XmlElement child = new XmlElement();
		content.add(child);
		return child;
	}
}
