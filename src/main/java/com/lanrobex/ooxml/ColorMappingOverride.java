/*
 * Records whichever of masterClrMapping, kept as an EmptyElement, and overrideClrMapping, parsed
 * as a full ColorMap, appears. Both fields start null, and any other child throws.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ColorMappingOverride extends ElementHandler {

	public EmptyElement masterMapping;
	public ColorMap overrideMapping;

	@Override
	public final ElementHandler createChild(final String child) {
		if ("masterClrMapping".equals(child)) {
			this.masterMapping = new EmptyElement();
			return this.masterMapping;
		} else if ("overrideClrMapping".equals(child)) {
			this.overrideMapping = new ColorMap();
			return this.overrideMapping;
		} else {
			throw new RuntimeException(
					"Element 'CT_ColorMappingOverride' sholdn't have child element '"
							+ child + "'!");
		}
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
	}

}
