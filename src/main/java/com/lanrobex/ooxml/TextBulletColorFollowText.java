/*
 * Handles an empty bullet-colour-follows-text element. It reads no attributes and stores nothing,
 * and any child at all raises a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextBulletColorFollowText extends ElementHandler {

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException(
				"Element 'CT_TextBulletColorFollowText' sholdn't have child element '"
						+ name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

	}
}
