/*
 * Handles a text-only element with no attributes or children and keeps its text as bytes in value.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Base64BinaryElement extends ElementHandler implements TextConsumer {
	public byte[] value;

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'base64BinaryType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void setText(String text) {
		// Encodes the text with the platform default charset, and each call replaces value.
		this.value = text.getBytes();
	}

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}
}
