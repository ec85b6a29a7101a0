/*
 * Handles a text-only element with no attributes or children and parses its text as a float.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FloatElement extends ElementHandler implements TextConsumer {
	public float value;

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'floatType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void setText(String text) {
		// Rounds to the nearest float, so "16777217" is stored as 16777216.0f. Bad text throws
		// NumberFormatException.
		this.value = Float.parseFloat(text);
	}

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}
}
