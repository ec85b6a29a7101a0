/*
 * Handles a list element whose only accepted child is notesMasterId, and keeps the handler created
 * for that child in a public field.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NotesMasterIdList extends ElementHandler {
	public NotesMasterId notesMasterId;
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {		
		// pass through.
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// A second notesMasterId replaces the field, so only the last one is kept; any other child
		// name throws a RuntimeException.
		if ("notesMasterId".equals(localName)) {
			notesMasterId = new NotesMasterId();
			return notesMasterId;
		} else {
			throw new RuntimeException("Element 'CT_NotesMasterIdList' sholdn't have child element '" + localName + "'!");
		}
	}
}
