package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Receives the start of each child element of the element a handler stands for. */
public interface TagStartHandler {
	void startElement(XmlParser parser, String tag, Attributes attributes) throws SAXException;
}
