/*
 * Represents an element with no attributes and no children: its attributes are ignored, and any
 * child element makes createChild throw a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ShapeAutofit extends ElementHandler {

	//No Attributes
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}
	
	@Override
	public final ElementHandler createChild(String tagName) {
		throw new RuntimeException("Element "+"'CT_TextShapeAutofit'"+" sholdn't have child element "+"'"+tagName+"'!");
	}
}
