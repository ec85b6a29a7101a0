/*
 * Stores an element's text as value, ignores its attributes and throws a RuntimeException for any
 * child element.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GuidType extends ElementHandler implements TextConsumer {

	public String value;
	
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}
	
	@Override
	public final ElementHandler createChild(String tagName) {
		throw new RuntimeException("Element "+"'ST_GuidType'"+" sholdn't have child element "+"'"+tagName+"'!");
	}

	@Override
	public final void setText(String t) {
		// Each call overwrites value, so when text comes in several chunks only the last one is
		// kept.
		value = t;
	}

}
