package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** inkml:traceGroup: traces grouped with a context and brush. */
public class TraceGroup extends ElementHandler {
	public String id;
	public String contextRef;
	public String brushRef;
	public List<XmlElement> items = new ArrayList<XmlElement>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("id");
		contextRef = attributes.getValue("contextRef");
		brushRef = attributes.getValue("brushRef");
	}

	@Override
	public ElementHandler createChild(String localName) {
		XmlElement child = new XmlElement();
		items.add(child);
		return child;
	}
}
