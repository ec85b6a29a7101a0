/*
 * Reads a notes view element that ignores its attributes and accepts only cSldViewPr and extLst
 * children, each stored in its own field.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NotesViewProperties extends ElementHandler {

	public CommonSlideViewProperties viewProperties;
	public PresentationExtensionList extensionList;
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		// pass through
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Unlike the notes text view, the common properties here come from cSldViewPr and use the
		// slide-view handler type; a repeat replaces the earlier handler.
		if ("cSldViewPr".equals(localName)) {
			viewProperties = new CommonSlideViewProperties();
			return viewProperties;
		} else if ("extLst".equals(localName)) {
			extensionList = new PresentationExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_NotesViewProperties' sholdn't have child element '" + localName + "'!");
		}
	}
}
