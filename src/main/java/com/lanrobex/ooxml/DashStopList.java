/*
 * Gathers dash stops: no attributes are read, and each ds child becomes a new DashStop appended to
 * dashStops, so stops keep their document order. Other child names throw a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (CT_DashStopList)
 * Custom Dash Stops
 * Attributes: none, Child Elements: ds */
public final class DashStopList extends ElementHandler {

	/** (ds) */
	public List<DashStop> dashStops = new ArrayList<DashStop>();

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("ds".equals(localName)) {

			// An element with no ds children leaves dashStops empty rather than null.
			DashStop dashStop = new DashStop();
			dashStops.add(dashStop);
			return dashStop;
		}
		throw new RuntimeException(
				"Element 'CT_DashStopList' sholdn't have child element '" + localName + "'!");
	}
}
