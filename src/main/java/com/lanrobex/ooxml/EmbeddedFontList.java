/*
 * Appends one EmbeddedFontListEntry per embeddedFont child, in document order; the list starts
 * empty, is never cleared here, and any other child name throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class EmbeddedFontList extends ElementHandler {

	public List<EmbeddedFontListEntry> embeddedFonts = new ArrayList<EmbeddedFontListEntry>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("embeddedFont".equals(localName)) {
			EmbeddedFontListEntry child = new EmbeddedFontListEntry();
			embeddedFonts.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'CT_EmbeddedFontList' sholdn't have child element '" + localName + "'!");
		}
	}

}
