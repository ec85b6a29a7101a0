/*
 * Reads an outline view element with no attributes used, routing cViewPr, sldLst and extLst
 * children to new handlers kept in three fields.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OutlineViewProperties extends ElementHandler {

	public CommonViewProperties viewProperties;
	public OutlineViewSlideList slideList;
	public PresentationExtensionList extensionList;
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		// pass through 
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Each child name maps to one field, a repeat overwrites it, and any other name throws a
		// RuntimeException.
		if ("cViewPr".equals(localName)) {
			viewProperties = new CommonViewProperties();
			return viewProperties;
		} else if ("sldLst".equals(localName)) {
			slideList = new OutlineViewSlideList();
			return slideList;
		} else if ("extLst".equals(localName)) {
			extensionList = new PresentationExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_OutlineViewProperties' sholdn't have child element '" + localName + "'!");
		}
	}
}
