/*
 * Represents an effect element that carries no attributes and accepts no children.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (a:grayscl) */
public final class GrayscaleEffect extends ElementHandler {

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Every child name, whatever it is, throws a RuntimeException.
		throw new RuntimeException(
				"Element 'CT_GrayscaleEffect' sholdn't have child element '" + localName + "'!");
	}
}
