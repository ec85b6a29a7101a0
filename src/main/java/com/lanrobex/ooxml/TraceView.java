package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** inkml:traceView: a view of traces or a range of them. */
public class TraceView extends ElementHandler {
	public String id;
	public String contextRef;
	public String traceDataRef;
	public String from;
	public String to;
	public List<XmlElement> views = new ArrayList<XmlElement>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("id");
		contextRef = attributes.getValue("contextRef");
		traceDataRef = attributes.getValue("traceDataRef");
		from = attributes.getValue("from");
		to = attributes.getValue("to");
	}

	@Override
	public ElementHandler createChild(String localName) {
		XmlElement child = new XmlElement();
		views.add(child);
		return child;
	}
}
