/*
 * Reads a shape element: one boolean flag comes from attributes, and nvSpPr, spPr, style, txBody
 * and extLst children each get a new handler in their own field.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SlideShape extends ElementHandler {
	public ShapeNonVisual nonVisualProps;
	public ShapeProperties shapeProperties;
	public ShapeStyle style;
	public TextBody textBody;
	public SkippedExtensionList extensionList;
	
	// attributes
	public boolean useBgFill = false;
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		String useBgFillStr = attr.getValue("useBgFill");
		if (useBgFillStr != null) {
			// "true" in any case or "1" gives true; "0", "false" or any other text gives false.
			this.useBgFill = Boolean.parseBoolean(useBgFillStr) || "1".equals(useBgFillStr);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// A repeated child replaces the earlier handler, and a field stays null when its element
		// is absent.
		if ("nvSpPr".equals(localName)) {
			nonVisualProps = new ShapeNonVisual();
			return nonVisualProps;
		} else if ("spPr".equals(localName)) {
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		} else if ("style".equals(localName)) {
			style = new ShapeStyle();
			return style;
		} else if ("txBody".equals(localName)) {
			textBody = new TextBody();
			return textBody;
		} else if ("extLst".equals(localName)) {
			extensionList = new SkippedExtensionList();
			return extensionList;
		} else {
			// The message names the schema type CT_Shape; any unlisted child throws a
			// RuntimeException.
			throw new RuntimeException("Element 'CT_Shape' sholdn't have child element '" + localName + "'!");
		}
	}
}
