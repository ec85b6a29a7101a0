/*
 * Reads a slide element: three boolean flags from attributes, and cSld, clrMapOvr, transition,
 * timing and extLst children each in their own field. AlternateContent children are collected in a
 * list as generic XmlElement handlers, so several can be kept, while every other child replaces
 * its field if repeated.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Slide extends ElementHandler {
	public CommonSlideData commonSlideData;
	public ColorMappingOverride colorMapOverride;
	public SlideTransition transition;
	public SlideTiming timing;
	public SkippedExtensionList extensionList;
	/**
	 * Starts empty and is never null; each AlternateContent child is appended in the order it
	 * arrives.
	 */
	public List<XmlElement> alternateContents = new ArrayList<XmlElement>();
	
	// attributes
	public boolean showMasterShapes = true;
	public boolean showMasterPhAnim = true;
	/**
	 * All three flags default to true and only a present attribute can change them.
	 */
	public boolean show = true;
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		String showMasterSpStr = attr.getValue("showMasterSp");
		if (showMasterSpStr != null) {
			// "true" in any case or "1" gives true; "0", "false" or any other text gives false.
			this.showMasterShapes = Boolean.parseBoolean(showMasterSpStr) || "1".equals(showMasterSpStr);
		}
		String showMasterPhAnimStr = attr.getValue("showMasterPhAnim");
		if (showMasterPhAnimStr != null) {
			this.showMasterPhAnim = Boolean.parseBoolean(showMasterPhAnimStr) || "1".equals(showMasterPhAnimStr);
		}
		String showStr = attr.getValue("show");
		if (showStr != null) {
			this.show = Boolean.parseBoolean(showStr) || "1".equals(showStr);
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
		} else if ("transition".equals(localName)) {
			transition = new SlideTransition();
			return transition;
		} else if ("timing".equals(localName)) {
			timing = new SlideTiming();
			return timing;
		} else if ("extLst".equals(localName)) {
			extensionList = new SkippedExtensionList();
			return extensionList;
		} else if ("AlternateContent".equals(localName)) {
			// The handler is added to the list before it is returned.
			XmlElement child = new XmlElement();
			alternateContents.add(child);
			return child;
		} else {
			// Any other child name throws a RuntimeException.
			throw new RuntimeException("Element 'CT_Slide' sholdn't have child element '" + localName + "'!");
		}
	}
}
