/*
 * Collects every sldId child of a slide ID list into a list of SlideId handlers.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SlideIdList extends ElementHandler {
	/**
	 * Starts empty and is never null; entries keep the order of the sldId elements.
	 */
	public List<SlideId> slideIds = new ArrayList<SlideId>();
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		// pass through
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("sldId".equals(localName)) {
			SlideId slideId = new SlideId();
			slideIds.add(slideId);
			return slideId;
		} else {
			// Any other child name throws a RuntimeException.
			throw new RuntimeException("Element 'CT_SlideIdList' sholdn't have child element '" + localName + "'!");
		}
	}
}
