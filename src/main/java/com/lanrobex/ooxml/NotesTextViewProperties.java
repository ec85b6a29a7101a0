/*
 * Reads an element with no attributes of interest, routing a cViewPr child to a
 * CommonViewProperties handler and an extLst child to a PresentationExtensionList handler.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NotesTextViewProperties extends ElementHandler {
	public CommonViewProperties viewProperties;
	public PresentationExtensionList extensionList;
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		// pass through.
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Each match builds a new handler and overwrites the field, so a repeated child keeps only
		// the last one; any other name throws.
		if ("cViewPr".equals(localName)) {
			viewProperties = new CommonViewProperties();
			return viewProperties;
		} else if ("extLst".equals(localName)) {
			extensionList = new PresentationExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_NotesTextViewProperties' sholdn't have child element '" + localName + "'!");
		}
	}
}
