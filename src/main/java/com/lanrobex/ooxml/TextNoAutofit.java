package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * Handler for the CT_TextNoAutofit element, which has no attributes and no
 * child elements.
 */
public final class TextNoAutofit extends ElementHandler {
	/**
	 * Every child element is rejected with RuntimeException, because this element must stay empty.
	 */
	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'CT_TextNoAutofit' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
	}
}
