/*
 * Wraps an alpha modulate effect element whose only accepted child, cont, is read into an
 * EffectContainer. Other names throw, and attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AlphaModulateEffectElement extends ElementHandler {
	public EffectContainer container;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		// A repeated cont child replaces the earlier container. Without any cont, container stays
		// null.
		if ("cont".equals(name)) {
			return this.container = new EffectContainer();
		}
		throw new RuntimeException("Element 'CT_AlphaModulateEffect' sholdn't have child element '" + name + "'!");
	}

}
