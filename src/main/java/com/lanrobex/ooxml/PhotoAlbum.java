/*
 * Reads a photo album element: two boolean flags and two string settings come from attributes, and
 * an optional extLst child gets its own handler.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PhotoAlbum extends ElementHandler {
	public PresentationExtensionList extensionList;
	
	// attributes
	public boolean bw = false;
	/**
	 * Defaults hold when an attribute is absent: bw and showCaptions false, layout "fitToSlide",
	 * frame "frameStyle1".
	 */
	public boolean showCaptions = false;
	public String layout = "fitToSlide";
	public String frame = "frameStyle1";
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		String bwStr = attr.getValue("bw");
		if (bwStr != null) {
			// "true" in any case or "1" gives true; "0", "false" or any other text gives false.
			this.bw = Boolean.parseBoolean(bwStr) || "1".equals(bwStr);	
		}
		String showCaptionsStr = attr.getValue("showCaptions");
		if (showCaptionsStr != null) {
			this.showCaptions = Boolean.parseBoolean(showCaptionsStr) || "1".equals(showCaptionsStr);
		}
		String layoutStr = attr.getValue("layout");
		if (layoutStr != null) {
			// The text is copied as given with no check against a set of allowed values.
			this.layout = new String(layoutStr);
		}
		String frameStr = attr.getValue("frame");
		if (frameStr != null) {
			this.frame = new String(frameStr);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("extLst".equals(localName)) {
			extensionList = new PresentationExtensionList();
			return extensionList;
		} else {
			// Any child other than extLst throws a RuntimeException.
			throw new RuntimeException("Element 'CT_PhotoAlbum' sholdn't have child element '" + localName + "'!");
		}
	}
}
