/*
 * Handles a text-only element with no attributes or children and parses its text as a signed byte.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ByteElement extends ElementHandler implements TextConsumer {
	public byte value;

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'byteType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void setText(String text) {
		// Throws NumberFormatException outside -128 to 127, so "200" fails, and each call replaces
		// value.
		this.value = Byte.parseByte(text);
	}

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}
}
