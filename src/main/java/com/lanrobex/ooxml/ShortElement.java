/*
 * Handles a text-only element with no attributes or children and parses its text as a short.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ShortElement extends ElementHandler implements TextConsumer {
	public short value;

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'shortType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void setText(String text) {
		// Throws NumberFormatException outside -32768 to 32767, so "40000" fails, and each call
		// replaces value.
		this.value = Short.parseShort(text);
	}

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}
}
