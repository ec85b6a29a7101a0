/*
 * Handles a text-only element with no attributes or children and reads its text as a boolean.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BooleanElement extends ElementHandler implements TextConsumer {
	public boolean value;

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'booleanType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void setText(String text) {
		// The result is true for "true" in any letter case or for exactly "1". Anything else gives
		// false, including "0", " 1" and null.
		this.value = Boolean.parseBoolean(text) || "1".equals(text);
	}

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}
}
