/*
 * Appends one SlideMasterId per sldMasterId child to masterIds in document order. Attributes are
 * ignored, and any other child element name throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SlideMasterIdList extends ElementHandler {

	public List<SlideMasterId> masterIds = new ArrayList<SlideMasterId>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("sldMasterId".equals(localName)) {
			SlideMasterId child = new SlideMasterId();
			masterIds.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'CT_SlideMasterIdList' sholdn't have child element '" + localName + "'!");
		}
	}

}
