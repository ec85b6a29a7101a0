/*
 * Collects extra colour schemes: every extraClrScheme child adds a new ColorSchemeAndMapping to
 * the list in document order and is returned to parse it. An element with no children leaves the
 * list empty but never null; other children throw.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ColorSchemeList extends ElementHandler {

	public List<ColorSchemeAndMapping> extraColorSchemes = new ArrayList<ColorSchemeAndMapping>();

	@Override
	public final ElementHandler createChild(final String child) {
		if ("extraClrScheme".equals(child)) {
			final ColorSchemeAndMapping elem = new ColorSchemeAndMapping();
			this.extraColorSchemes.add(elem);
			return elem;
		} else {
			throw new RuntimeException(
					"Element 'CT_ColorSchemeList' sholdn't have child element '"
							+ child + "'!");
		}
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
	}

}
