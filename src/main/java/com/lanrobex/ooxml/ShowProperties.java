/*
 * Reads slide show settings. Four boolean flags come from attributes, and createChild gives each
 * of eight child names a new handler in its own field: the show kinds, the slide selection, the
 * pen colour and extensions. Fields stay null for children that never appear.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ShowProperties extends ElementHandler {
	/**
	 * present and sldAll are both read with the PresentationEmptyElement handler type.
	 */
	public PresentationEmptyElement presentShow;
	public BrowseShow browseShow;
	public KioskShow kioskShow;
	public PresentationEmptyElement slideAllShow;
	public SlideRange slideRangeShow;
	public CustomShowId customShow;
	public DrawingColorHandler penColor;
	public PresentationExtensionList extensionList;
	
	// attributes
	public boolean loop = false;
	/**
	 * Defaults when absent: loop and showNarration false, showAnimation and useTimings true.
	 */
	public boolean showNarration = false;
	public boolean showAnimation = true;
	public boolean useTimings = true;
	
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		String loopStr = attr.getValue("loop");
		if (loopStr != null) {
			// "true" in any case or "1" gives true; "0", "false" or any other present value gives
			// false.
			this.loop = Boolean.parseBoolean(loopStr) || "1".equals(loopStr);
		}
		String showNarrationStr = attr.getValue("showNarration");
		if (showNarrationStr != null) {
			this.showNarration = Boolean.parseBoolean(showNarrationStr) || "1".equals(showNarrationStr);
		}
		String showAnimationStr = attr.getValue("showAnimation");
		if (showAnimationStr != null) {
			this.showAnimation = Boolean.parseBoolean(showAnimationStr) || "1".equals(showAnimationStr);
		}
		String useTimingsStr = attr.getValue("useTimings");
		if (useTimingsStr != null) {
			this.useTimings = Boolean.parseBoolean(useTimingsStr) || "1".equals(useTimingsStr);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// present, browse, kiosk, sldAll, sldRg and custShow each get their own field, and nothing
		// clears the others, so several can be set if several appear. present and sldAll share the
		// PresentationEmptyElement handler type.
		if ("present".equals(localName)) {
			presentShow = new PresentationEmptyElement();
			return presentShow;
		} else if ("browse".equals(localName)) {
			browseShow = new BrowseShow();
			return browseShow;
		} else if ("kiosk".equals(localName)) {
			kioskShow = new KioskShow();
			return kioskShow;
		} else if ("sldAll".equals(localName)) {
			slideAllShow = new PresentationEmptyElement();
			return slideAllShow;
		} else if ("sldRg".equals(localName)) {
			slideRangeShow = new SlideRange();
			return slideRangeShow;
		} else if ("custShow".equals(localName)) {
			customShow = new CustomShowId();
			return customShow;
		} else if ("penClr".equals(localName)) {
			// penClr is read by a DrawingColorHandler, the only child here that uses a
			// drawing-level handler type.
			penColor = new DrawingColorHandler();
			return penColor;
		} else if ("extLst".equals(localName)) {
			extensionList = new PresentationExtensionList();
			return extensionList;
		} else {
			// Any other child name throws a RuntimeException.
			throw new RuntimeException("Element 'CT_ShowProperties' sholdn't have child element '" + localName + "'!");
		}
	}
}
