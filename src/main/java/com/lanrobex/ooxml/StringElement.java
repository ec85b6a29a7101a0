/*
 * Handles a text-only element with no attributes or children and builds its text into a string.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StringElement extends ElementHandler implements TextConsumer {
	public String value;

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'stringType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void setText(String text) {
		// Appends instead of replacing, so calls with "ab" and then "cd" leave "abcd". Value stays
		// null until the first call.
		this.value = this.value != null ? (this.value + text) : text;
	}

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}
}
