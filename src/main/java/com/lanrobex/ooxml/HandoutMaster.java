/*
 * Parses a handout master into common slide data, a color map, header/footer flags and an
 * extension list. It takes no attributes, and each child field stays null unless its element
 * appears.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class HandoutMaster extends ElementHandler {

	public CommonSlideData commonSlideData;
	public ColorMap colorMap;
	public HeaderFooter headerFooter;
	public SkippedExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("cSld".equals(localName)) {
			commonSlideData = new CommonSlideData();
			return commonSlideData;
		} else if ("clrMap".equals(localName)) {
			colorMap = new ColorMap();
			return colorMap;
		} else if ("hf".equals(localName)) {
			// The hf child yields a HeaderFooter whose four flags default to true when their
			// attributes are absent.
			headerFooter = new HeaderFooter();
			return headerFooter;
		} else if ("extLst".equals(localName)) {
			extensionList = new SkippedExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_HandoutMaster' sholdn't have child element '" + localName + "'!");
		}
	}

}
