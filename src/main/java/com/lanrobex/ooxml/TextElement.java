package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** An element holding plain text (such as dc:creator); chunks of text are joined. */
public class TextElement extends ElementHandler implements TextConsumer {
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public void setText(String text) {
		value = value == null ? text : value + text;
	}
}
