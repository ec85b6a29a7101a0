package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * Handler for the CT_TextBulletTypefaceFollowText element, which has no
 * attributes and no child elements.
 */
public final class TextBulletTypefaceFollowText extends ElementHandler {

	/**
	 * Every child is rejected with RuntimeException, so any nested content in this element fails
	 * the parse.
	 */
	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'CT_TextBulletTypefaceFollowText' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {

	}

}
