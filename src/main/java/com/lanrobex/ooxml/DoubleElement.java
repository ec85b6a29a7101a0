/*
 * Handles a text-only element with no attributes or children and parses its text as a double.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DoubleElement extends ElementHandler implements TextConsumer {
	public double value;

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'doubleType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void setText(String text) {
		// Accepts forms such as "1e3", "NaN" and "-Infinity". Other text throws
		// NumberFormatException, and each call replaces value.
		this.value = Double.parseDouble(text);
	}

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}
}
