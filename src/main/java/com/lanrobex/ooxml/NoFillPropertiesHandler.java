/*
 * Handler for an explicit no-fill element. It reads no attributes and throws on any child, so its
 * meaning lies only in being non-null in the parent's field.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NoFillPropertiesHandler extends ElementHandler{

	@Override
	public final ElementHandler createChild(String uri) {
		throw new RuntimeException("Element 'CT_NoFillProperties' sholdn't have child element '" + uri + "'!");
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		// No attribute
	}
}
