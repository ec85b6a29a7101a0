/*
 * Gathers every custShow child into customShows in document order, one new CustomShow per element,
 * so an empty list means the element had no custShow children; any other child throws.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CustomShowList extends ElementHandler {

	public List<CustomShow> customShows = new ArrayList<CustomShow>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("custShow".equals(localName)) {
			CustomShow child = new CustomShow();
			customShows.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'CT_CustomShowList' sholdn't have child element '" + localName + "'!");
		}
	}

}
