package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** gsLst (CT_GradientStopList)
 *
 * The list of gradient stops of a gradient fill.
 * Attributes: none, Child Elements: gs */
public final class GradientStopList extends ElementHandler {

	/** (gs)
	 * Gradient Stop
	 **/
	public List<GradientStop> gradientStops = new ArrayList<GradientStop>();

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Stops are appended in document order. gs is the only accepted child, and any other name
		// throws.
		if ("gs".equals(localName)) {

			GradientStop child = new GradientStop();
			gradientStops.add(child);
			return child;
		}
		throw new RuntimeException(
				"Element 'CT_GradientStopList' sholdn't have child element '" + localName + "'!");
	}
}
