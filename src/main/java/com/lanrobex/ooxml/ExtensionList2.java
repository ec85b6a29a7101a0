package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects ext entries in document order; an empty list element gives an empty list.
 */
public final class ExtensionList2 extends ElementHandler {

	public List<Extension2> extensions = new ArrayList<Extension2>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("ext".equals(localName)) {
			Extension2 child = new Extension2();
			extensions.add(child);
			return child;
		} else {
			// Any child other than ext throws.
			throw new RuntimeException("Element 'CT_ExtensionList' sholdn't have child element '" + localName + "'!");
		}
	}

}
