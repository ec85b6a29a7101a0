/*
 * Handles a CT_BandFmt element. The idx and spPr children each get a new handler, which is stored
 * in its field and returned. Any other child throws a RuntimeException, and the element's
 * attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BandFormatParser extends ElementHandler {
	public IdElement index;
	public ShapeProperties shapeProperties;

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("idx".equals(localName)) {
			index = new IdElement();
			return index;
		}
		if ("spPr".equals(localName)) {
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		}
		throw new RuntimeException(
				"Element 'CT_BandFmt' sholdn't have child element '" + localName
						+ "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
		// No attributes
	}

}
