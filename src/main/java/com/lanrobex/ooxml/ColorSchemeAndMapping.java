/*
 * Pairs a colour scheme with a colour map, as created for each extra colour scheme entry. Each
 * child is stored in its field and returned for parsing, and any other child throws.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ColorSchemeAndMapping extends ElementHandler {

	public ColorScheme colorScheme;
	public ColorMap colorMapping;

	@Override
	public final ElementHandler createChild(final String child) {
		if ("clrScheme".equals(child)) {
			this.colorScheme = new ColorScheme();
			return this.colorScheme;
		} else if ("clrMap".equals(child)) {
			this.colorMapping = new ColorMap();
			return this.colorMapping;
		} else {
			throw new RuntimeException(
					"Element 'CT_ColorSchemeAndMapping' sholdn't have child element '"
							+ child + "'!");
		}
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
	}

}
