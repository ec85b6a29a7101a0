/*
 * Describes one embedded font: a font description plus up to four font file handlers, one per
 * style variant, each created only when its element appears.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class EmbeddedFontListEntry extends ElementHandler {

	public TextFont font;
	/**
	 * Each variant is a separate FontFile instance, and a variant whose element is absent stays
	 * null, so callers must check before use.
	 */
	public FontFile regular;
	public FontFile bold;
	public FontFile italic;
	public FontFile boldItalic;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("font".equals(localName)) {
			font = new TextFont();
			return font;
		} else if ("regular".equals(localName)) {
			regular = new FontFile();
			return regular;
		} else if ("bold".equals(localName)) {
			bold = new FontFile();
			return bold;
		} else if ("italic".equals(localName)) {
			italic = new FontFile();
			return italic;
		} else if ("boldItalic".equals(localName)) {
			boldItalic = new FontFile();
			return boldItalic;
		} else {
			throw new RuntimeException("Element 'CT_EmbeddedFontListEntry' sholdn't have child element '" + localName + "'!");
		}
	}

}
