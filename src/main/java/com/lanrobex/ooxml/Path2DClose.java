/*
 * Handles a close command, which has no attributes and no children; its presence in the parent's
 * command list is its whole meaning, and any child tag throws.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Path2DClose extends ElementHandler {

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		throw new RuntimeException("Element 'CT_Path2DClose' sholdn't have child element '"
				+ tagName + "'!");
	}
}
