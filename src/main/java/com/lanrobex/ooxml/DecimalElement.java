/*
 * Handles a text-only element with no attributes or children and parses its text into an exact
 * BigDecimal.
 */
package com.lanrobex.ooxml;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DecimalElement extends ElementHandler implements TextConsumer {
	public BigDecimal value;

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'decimalType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void setText(String text) {
		// Keeps the scale as written, so "1.50" has scale 2 and is not equal to "1.5". Bad text
		// throws NumberFormatException.
		this.value = new BigDecimal(text);
	}

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}
}
