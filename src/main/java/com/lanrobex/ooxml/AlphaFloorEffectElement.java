/*
 * Handles an alpha floor effect element with no attributes and no allowed children. Any
 * createChild call ends in a RuntimeException that carries the child name.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AlphaFloorEffectElement extends ElementHandler {

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'CT_AlphaFloorEffect' sholdn't have child element '" + name + "'!");
	}

}
