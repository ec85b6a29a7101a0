/*
 * Handles a gamma transform element that has no attributes and no children. Its only state is the
 * ColorTransformType passed to the constructor, and there is no no-argument constructor, so every
 * creator must supply one.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GammaTransform extends ElementHandler {
	public ColorTransformType type;

	public GammaTransform(ColorTransformType type) {
		this.type = type;
	}

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		throw new RuntimeException("Element 'CT_GammaTransform' sholdn't have child element '"
				+ tagName + "'!");
	}
}
