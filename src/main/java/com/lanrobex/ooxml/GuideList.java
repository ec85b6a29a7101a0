/*
 * Collects guide children into guides in document order. Any other child element name stops
 * parsing with a RuntimeException, and the element's own attributes are ignored.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GuideList extends ElementHandler {

	public List<Guide> guides = new ArrayList<Guide>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("guide".equals(localName)) {
			Guide child = new Guide();
			guides.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'CT_GuideList' sholdn't have child element '" + localName + "'!");
		}
	}

}
