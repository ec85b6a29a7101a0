/*
 * Handles a text-only element with no attributes or children and parses its text as an int.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class IntElement extends ElementHandler implements TextConsumer {
	public int value;

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'intType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void setText(String text) {
		// Throws NumberFormatException beyond the int range, so "2147483648" fails, and each call
		// replaces value.
		this.value = Integer.parseInt(text);
	}

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}
}
