package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** inkml:traceFormat: the channels of trace points. */
public class TraceFormat extends ElementHandler {
	public String id;
	public List<XmlElement> channels = new ArrayList<XmlElement>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("id");
	}

	@Override
	public ElementHandler createChild(String localName) {
		XmlElement child = new XmlElement();
		channels.add(child);
		return child;
	}
}
