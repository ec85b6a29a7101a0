/*
 * Reads web publishing settings from unqualified attributes, six flags and three strings, and
 * accepts only an extLst child. Each field starts at its default and is overwritten only when its
 * attribute is present.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//CT_WebProperties
public final class WebProperties extends ElementHandler {
	public PresentationExtensionList extList;

	//optional attributes
	public boolean showAnimation = false;
	/**
	 * Three flags default to true and three to false; an attribute that is present replaces either
	 * default.
	 */
	public boolean resizeGraphics = true;
	public boolean allowPng = false;
	public boolean relyOnVml = false;
	public boolean organizeInFolders = true;
	public boolean useLongFilenames = true;
	public String imageSize = "800x600";
	/**
	 * Has no default, so encoding stays null when its attribute is absent, unlike imageSize and
	 * color.
	 */
	public String encoding;
	public String color = "whiteTextOnBlack";

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		// Each flag counts as true for "true" in any case or for "1"; anything else, including
		// "0", sets it false, so resizeGraphics="0" turns its true default off.
		String showAnimationStr = attrs.getValue("showAnimation");
		if (showAnimationStr != null) {
			this.showAnimation = Boolean.parseBoolean(showAnimationStr) || "1".equals(showAnimationStr);
		}
		String resizeGraphicsStr = attrs.getValue("resizeGraphics");
		if (resizeGraphicsStr != null) {
			this.resizeGraphics = Boolean.parseBoolean(resizeGraphicsStr) || "1".equals(resizeGraphicsStr);
		}
		String allowPngStr = attrs.getValue("allowPng");
		if (allowPngStr != null) {
			this.allowPng = Boolean.parseBoolean(allowPngStr) || "1".equals(allowPngStr);
		}
		String relyOnVmlStr = attrs.getValue("relyOnVml");
		if (relyOnVmlStr != null) {
			this.relyOnVml = Boolean.parseBoolean(relyOnVmlStr) || "1".equals(relyOnVmlStr);
		}
		String organizeInFoldersStr = attrs.getValue("organizeInFolders");
		if (organizeInFoldersStr != null) {
			this.organizeInFolders = Boolean.parseBoolean(organizeInFoldersStr) || "1".equals(organizeInFoldersStr);
		}
		String useLongFilenamesStr = attrs.getValue("useLongFilenames");
		if (useLongFilenamesStr != null) {
			this.useLongFilenames = Boolean.parseBoolean(useLongFilenamesStr) || "1".equals(useLongFilenamesStr);
		}
		// The XML names differ from the fields here: imgSz fills imageSize and clr fills color.
		String imageSizeStr = attrs.getValue("imgSz");
		if (imageSizeStr != null) {
			this.imageSize = new String(imageSizeStr);
		}
		String encodingStr = attrs.getValue("encoding");
		if (encodingStr != null) {
			this.encoding = new String(encodingStr);
		}
		String colorStr = attrs.getValue("clr");
		if (colorStr != null) {
			this.color = new String(colorStr);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("extLst".equals(localName)) {
			this.extList = new PresentationExtensionList();
			return this.extList;
		}
		
		throw new RuntimeException("Element 'CT_WebProperties' sholdn't have child element '" + localName + "'!");
	}
}
