package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** inkml:canvas: the space traces are drawn in, with its trace format inline or by reference. */
public class Canvas extends ElementHandler {
	public String id;
	public String traceFormatRef;
	public TraceFormat traceFormat;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		id = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
		traceFormatRef = attrs.getValue("", "traceFormatRef");
	}

	@Override
	public ElementHandler createChild(String namespace, String localName) {
		if ("traceFormat".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			traceFormat = new TraceFormat();
			return traceFormat;
		}
		return super.createChild(namespace, localName);
	}
}
