/*
 * Handler for an element that takes neither attributes nor children: any child name makes
 * createChild throw, and readAttributes ignores what it is given.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GroupFillPropertiesHandler extends ElementHandler
{

	@Override
	public final ElementHandler createChild(String uri) {
		throw new RuntimeException("Element 'CT_GroupFillProperties' sholdn't have child element '" + uri + "'!");
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		// No attributes
	}
}
