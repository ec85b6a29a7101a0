/*
 * Handles a font scheme: its name attribute, a major and a minor FontCollection, and an optional
 * extension list. Each child is created when its tag is seen and returned to the caller to fill
 * in; other tags throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FontScheme extends ElementHandler {
	public String name;
	public FontCollection majorFont;
	public FontCollection minorFont;
	public ExtensionList extensions;

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
		// name is treated as required: a missing attribute makes new String(null) throw
		// NullPointerException.
		String value = attributes.getValue("name");
		this.name = new String(value);
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		if ("majorFont".equals(tagName)) {
			majorFont = new FontCollection();
			return majorFont;
		} else if ("minorFont".equals(tagName)) {
			minorFont = new FontCollection();
			return minorFont;
		} else if ("extLst".equals(tagName)) {
			extensions = new ExtensionList();
			return extensions;
		} else {
			throw new RuntimeException("Element 'CT_FontScheme' sholdn't have child element '"
					+ tagName + "'!");
		}
	}
}
