/*
 * Stores a single handoutMasterId child. Unlike the other id lists, this keeps one field instead
 * of a list, so a second child replaces the first.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class HandoutMasterIdList extends ElementHandler {

	public HandoutMasterId handoutMasterId;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("handoutMasterId".equals(localName)) {
			handoutMasterId = new HandoutMasterId();
			return handoutMasterId;
		} else {
			throw new RuntimeException("Element 'CT_HandoutMasterIdList' sholdn't have child element '" + localName + "'!");
		}
	}

}
