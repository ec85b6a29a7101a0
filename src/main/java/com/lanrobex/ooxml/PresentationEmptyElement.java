/*
 * Handles an element that must be empty: no attributes are read, and any child element throws a
 * RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PresentationEmptyElement extends ElementHandler {

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_Empty' sholdn't have child element '" + localName + "'!");
	}

}
