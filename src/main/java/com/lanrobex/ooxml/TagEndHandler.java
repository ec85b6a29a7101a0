package com.lanrobex.ooxml;

import org.xml.sax.SAXException;

/** Receives the end of the element a handler stands for. */
public interface TagEndHandler {
	void endElement(XmlParser parser, String tag) throws SAXException;
}
