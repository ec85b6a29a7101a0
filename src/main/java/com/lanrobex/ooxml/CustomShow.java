/*
 * Reads a custom show's name and numeric id from its attributes, and creates handlers for its
 * slide list and extension list children.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CustomShow extends ElementHandler {

	public String name;
	public SlideRelationshipList slideList;
	public long id;
	public PresentationExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// Both attributes are required: a missing name makes the String constructor throw
		// NullPointerException, and a missing or non-numeric id makes Long.parseLong throw
		// NumberFormatException; id="7" gives 7.
		String attr_name = attrs.getValue("name");
		name = new String(attr_name);
		String attr_id = attrs.getValue("id");
		id = Long.parseLong(attr_id);
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("sldLst".equals(localName)) {
			slideList = new SlideRelationshipList();
			return slideList;
		} else if ("extLst".equals(localName)) {
			extensionList = new PresentationExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_CustomShow' sholdn't have child element '" + localName + "'!");
		}
	}

}
