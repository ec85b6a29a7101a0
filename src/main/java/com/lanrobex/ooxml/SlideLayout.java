/*
 * Reads a slide layout element. readAttributes takes two display flags, a matching name, a layout
 * type string and two more flags, each kept at its default when the attribute is absent.
 * createChild creates handlers for cSld, clrMapOvr, transition, timing, hf and extLst, storing
 * each in its own field, and appends AlternateContent children to a list. An unknown child name
 * throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SlideLayout extends ElementHandler {
	public CommonSlideData commonSlideData;
	public ColorMappingOverride colorMapOverride;
	public SlideTransition transition;
	public SlideTiming timing;
	public HeaderFooter headerFooter;
	public SkippedExtensionList extensionList;
	/**
	 * Starts empty and is never null; one generic XmlElement per AlternateContent child.
	 */
	public List<XmlElement> alternateContents = new ArrayList<XmlElement>();
	
	// attributes
	public boolean showMasterShapes = true;
	public boolean showMasterPhAnim = true;
	/**
	 * Has no default, so it stays null when the matchingName attribute is absent.
	 */
	public String matchingName;
	/**
	 * Defaults to "cust"; a present attribute is stored as raw text, not mapped to an enum value.
	 */
	public String type = "cust";
	public boolean preserve = false;
	/**
	 * preserve and userDrawn default to false; the two show flags default to true.
	 */
	public boolean userDrawn = false;
	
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
		String matchingNameStr = attr.getValue("matchingName");
		if (matchingNameStr != null) {
			// The attribute text is copied into a new String object.
			this.matchingName = new String(matchingNameStr);
		}
		String typeStr = attr.getValue("type");
		if (typeStr != null) {
			this.type = new String(typeStr);
		}
		String preserveStr = attr.getValue("preserve");
		if (preserveStr != null) {
			this.preserve = Boolean.parseBoolean(preserveStr) || "1".equals(preserveStr);
		}
		String userDrawnStr = attr.getValue("userDrawn");
		if (userDrawnStr != null) {
			this.userDrawn = Boolean.parseBoolean(userDrawnStr) || "1".equals(userDrawnStr);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
	
		// Only AlternateContent can repeat without loss; a second cSld, hf or other typed child
		// replaces the earlier handler.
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
		} else if ("hf".equals(localName)) {
			headerFooter = new HeaderFooter();
			return headerFooter;
		} else if ("extLst".equals(localName)) {
			extensionList = new SkippedExtensionList();
			return extensionList;
		} else if ("AlternateContent".equals(localName)) {
			XmlElement child = new XmlElement();
			alternateContents.add(child);
			return child;
		} else {
			// Any other child name throws a RuntimeException.
			throw new RuntimeException("Element 'CT_SlideLayout' sholdn't have child element '" + localName + "'!");
		}
	}

	/**
	 * readAttributes does not convert the type string to these constants; any mapping between the
	 * two is left to other code.
	 */
	public enum SlideLayoutType {
		Blank, CharAndText, Chart, ClipArtAndText, ClipArtAndVerticalText, Custom, Diagram, FourObjects,
		MediaAndText, Object, ObjectAndText, ObjectAndTwoObject, ObjectOverText, PictureAndCaption,
		SectionHeader, Table, Text, TextAndChar, TextAndClipArt, TextAndMedia, TextAndObject,
		TextAndTwoObjects, TextOverObject, Title, TitleAndObject, TitleAndObjectAndCaption, TitleOnly,
		TwoColumnText, TwoObjects, TwoObjectsAndObject, TwoObjectsAndText, TwoObjectsOverText,
		TwoTextAndTwoObjects, VerticalText, VerticalTitleAndText, VerticalTitleAndTextOverChart
	}
}
