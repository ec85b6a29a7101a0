package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (CT_GraphicalObject)
 * Graphical Object
 * A generic graphical object; a wrapper for its graphicData.
 * Attributes: none, Child Elements: graphicData
 */
public final class GraphicalObject extends ElementHandler {

	/** Graphic Object Data */
	public GraphicData graphicData;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// graphicData is the only accepted child. A repeat replaces the earlier handler, and any
		// other name throws.
		if ("graphicData".equals(localName)) {

			graphicData = new GraphicData();
			return graphicData;
		}
		throw new RuntimeException(
				"Element 'CT_GraphicalObject' sholdn't have child element '" + localName + "'!");
	}
}
