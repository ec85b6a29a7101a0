/*
 * Reads slide sorter view settings: one boolean flag from attributes, plus optional cViewPr and
 * extLst children kept in two fields.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SlideSorterViewProperties extends ElementHandler {
	public CommonViewProperties viewProperties;
	public PresentationExtensionList extensionList;
	
	// attributes
	public boolean showFormatting = true;
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		String showFormattingStr = attr.getValue("showFormatting");
		if (showFormattingStr != null) {
			// "true" in any case or "1" gives true; "0", "false" or any other present value gives
			// false.
			this.showFormatting = Boolean.parseBoolean(showFormattingStr) || "1".equals(showFormattingStr);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("cViewPr".equals(localName)) {
			viewProperties = new CommonViewProperties();
			return viewProperties;
		} else if ("extLst".equals(localName)) {
			extensionList = new PresentationExtensionList();
			return extensionList;
		} else {
			// Any other child name throws a RuntimeException; a repeated child replaces its field.
			throw new RuntimeException("Element 'CT_SlideSorterViewProperties' sholdn't have child element '" + localName + "'!");
		}
	}
}
