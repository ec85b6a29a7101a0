/*
 * Collects each ext child into extensions as a new PresentationExtension, in document order. Any
 * other child element name throws a RuntimeException, and no attributes are read.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PresentationExtensionList extends ElementHandler {

	public List<PresentationExtension> extensions = new ArrayList<PresentationExtension>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("ext".equals(localName)) {
			PresentationExtension child = new PresentationExtension();
			extensions.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'CT_ExtensionList' sholdn't have child element '" + localName + "'!");
		}
	}

}
