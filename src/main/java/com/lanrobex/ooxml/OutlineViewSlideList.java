/*
 * Collects every sld child of an outline slide list into a list of OutlineSlide handlers.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OutlineViewSlideList extends ElementHandler {

	/**
	 * Starts empty and is never null; holds one handler per sld element in the order they arrive.
	 */
	public List<OutlineSlide> slides = new ArrayList<OutlineSlide>();

	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		// pass through
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("sld".equals(localName)) {
			OutlineSlide child = new OutlineSlide();
			// The handler is added before it is returned, so it is in the list even before its own
			// content is read.
			slides.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'CT_OutlineViewSlideList' sholdn't have child element '" + localName + "'!");
		}
	}
	
}
