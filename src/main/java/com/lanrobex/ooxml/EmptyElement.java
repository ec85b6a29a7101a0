/*
 * Handles an element that may carry neither attributes nor children: attributes are ignored, and
 * any child tag aborts parsing with a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class EmptyElement extends ElementHandler {

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		throw new RuntimeException("Element 'CT_EmptyElement' sholdn't have child element '"
				+ tagName + "'!");
	}
}
