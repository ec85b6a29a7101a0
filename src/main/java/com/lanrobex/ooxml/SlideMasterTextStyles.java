/*
 * Holds three text list styles, for titles, body text and other text, plus an optional extension
 * list. All three styles use the same TextListStyle handler and differ only by element name.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SlideMasterTextStyles extends ElementHandler {

	public TextListStyle titleStyle;
	public TextListStyle bodyStyle;
	public TextListStyle otherStyle;
	public PresentationExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("titleStyle".equals(localName)) {
			titleStyle = new TextListStyle();
			return titleStyle;
		} else if ("bodyStyle".equals(localName)) {
			bodyStyle = new TextListStyle();
			return bodyStyle;
		} else if ("otherStyle".equals(localName)) {
			otherStyle = new TextListStyle();
			return otherStyle;
		} else if ("extLst".equals(localName)) {
			extensionList = new PresentationExtensionList();
			return extensionList;
		} else {
			// A missing style element leaves its field null, and any name outside these four
			// throws.
			throw new RuntimeException("Element 'CT_SlideMasterTextStyles' sholdn't have child element '" + localName + "'!");
		}
	}

}
