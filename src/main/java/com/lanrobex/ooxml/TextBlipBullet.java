/*
 * Parses a blip bullet element whose only allowed child is a blip, kept in a single field. It
 * reads no attributes and rejects any other child with a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextBlipBullet extends ElementHandler {
	public Blip blip;

	@Override
	public final ElementHandler createChild(String name) {
		if ("blip".equals(name)) {
			blip = new Blip();
			return blip;
		} else {
			throw new RuntimeException(
					"Element 'CT_TextBlipBullet' sholdn't have child element '"
							+ name + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

	}
}
