/*
 * Collects each sld child into slides as a new SlideRelationship, in document order. The list is
 * empty when no sld element appears, and any other child name throws.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SlideRelationshipList extends ElementHandler {

	public List<SlideRelationship> slides = new ArrayList<SlideRelationship>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("sld".equals(localName)) {
			SlideRelationship child = new SlideRelationship();
			slides.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'CT_SlideRelationshipList' sholdn't have child element '" + localName + "'!");
		}
	}

}
