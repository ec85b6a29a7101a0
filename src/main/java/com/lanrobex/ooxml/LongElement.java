/*
 * Handles a text-only element with no attributes or children and parses its text as a long.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LongElement extends ElementHandler implements TextConsumer {
	public long value;

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'longType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void setText(String text) {
		// Throws NumberFormatException on a decimal point or a suffix, so "1.0" and "1L" both
		// fail.
		this.value = Long.parseLong(text);
	}

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}
}
