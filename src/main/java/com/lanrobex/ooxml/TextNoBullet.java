package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for the CT_TextNoBullet element, which has no attributes and no
 * child elements.
 */
public final class TextNoBullet extends ElementHandler {

	/**
	 * Any child element throws RuntimeException, so this element is always parsed as empty.
	 */
	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'CT_TextNoBullet' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
	}
}
