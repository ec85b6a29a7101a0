/*
 * Reads a notes slide element: two display flags come from attributes, and cSld, clrMapOvr and
 * extLst children each get a fresh handler stored in their own field. A field stays null until its
 * element appears, and a repeated element replaces the earlier handler.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NotesSlide extends ElementHandler {
	public CommonSlideData commonSlideData;
	public ColorMappingOverride colorMapOverride;
	public SkippedExtensionList extensionList;
	
	// attributes
	public boolean showMasterShapes = true;
	/**
	 * Both flags default to true and change only when the attribute is present.
	 */
	public boolean showMasterPhAnim = true;
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		String showMasterSpStr = attr.getValue("showMasterSp");
		if (showMasterSpStr != null) {
			// Boolean.parseBoolean accepts "true" in any letter case, and "1" is also taken as
			// true, so "TRUE" and "1" give true while "0", "false" or "yes" give false.
			this.showMasterShapes = Boolean.parseBoolean(showMasterSpStr) || "1".equals(showMasterSpStr);
		}
		String showMasterPhAnimStr = attr.getValue("showMasterPhAnim");
		if (showMasterPhAnimStr != null) {
			this.showMasterPhAnim = Boolean.parseBoolean(showMasterPhAnimStr) || "1".equals(showMasterPhAnimStr);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("cSld".equals(localName)) {
			commonSlideData = new CommonSlideData();
			return commonSlideData;
		} else if ("clrMapOvr".equals(localName)) {
			colorMapOverride = new ColorMappingOverride();
			return colorMapOverride;
		} else if ("extLst".equals(localName)) {
			extensionList = new SkippedExtensionList();
			return extensionList;
		} else {
			// Unknown children throw a RuntimeException rather than a SAXException.
			throw new RuntimeException("Element 'CT_NotesSlide' sholdn't have child element '" + localName + "'!");
		}
	}
}
