package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (CT_GeomGuideList) used for avLst (Adjust Value List) and gdLst (Shape Guide List).
 * Has child [0..*] gd */
public final class GeomGuideList extends ElementHandler {

	/** (gd) single instance
	 * */
	public List<GeomGuide> items = new ArrayList<GeomGuide>();

	@Override
	public final ElementHandler createChild(String localName) {
		// Guides are appended in document order. gd is the only accepted child, and any other name
		// throws.
		if ( "gd".equals(localName)) {

			GeomGuide child = new GeomGuide();
			items.add(child);
			return child;
		}

		throw new RuntimeException(
				"Element 'CT_GeomGuideList' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}
}
