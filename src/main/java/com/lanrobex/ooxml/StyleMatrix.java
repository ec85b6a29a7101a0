/*
 * Builds the in-memory form of a style matrix element while SAX parsing. readAttributes copies the
 * optional name, and createChild makes a fresh handler for each of the four known style lists,
 * stores it in the matching public field and returns that same object.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StyleMatrix extends ElementHandler {
	/** The optional name attribute on style matrix. */
	public String name;

	/** The fillStyleLst element. */
	public FillStyleList fillStyles;

	/** The lnStyleLst element. */
	public LineStyleListHandler lineStyles;

	/** The effectStyleLst element. */
	public EffectStyleList effectStyles;

	/** The bgFillStyleLst element. */
	public BackgroundFillStyleList bgFillStyles;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("name");
		if (value != null) {
			// The name field stays null when the attribute is absent.
			name = new String(value);
		}
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("fillStyleLst".equals(name)) {
			fillStyles = new FillStyleList();
			return fillStyles;
		} else if ("lnStyleLst".equals(name)) {
			lineStyles = new LineStyleListHandler();
			return lineStyles;
		} else if ("effectStyleLst".equals(name)) {
			effectStyles = new EffectStyleList();
			return effectStyles;
		} else if ("bgFillStyleLst".equals(name)) {
			bgFillStyles = new BackgroundFillStyleList();
			return bgFillStyles;
		}
		// Any other child name throws an unchecked RuntimeException rather than a SAXException. A
		// repeated known child replaces the handler stored for its earlier occurrence.
		throw new RuntimeException("Element 'CT_StyleMatrix' sholdn't have child element '" + name + "'!");
	}

}
