/*
 * Reads a picture element, creating a separate handler for each known child: non-visual
 * properties, blip fill, shape properties, style and extensions. AlternateContent children are the
 * only ones that can repeat without loss, since they are collected in a list while every other
 * child replaces its field.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Picture extends ElementHandler {
	public PictureNonVisual nonVisualProps;
	public BlipFillProperties blipFill;
	public ShapeProperties shapeProperties;
	public ShapeStyle style;
	public SkippedExtensionList extensionList;
	/**
	 * Starts empty and gains one generic XmlElement per AlternateContent child, in arrival order.
	 */
	public List<XmlElement> alternateContents = new ArrayList<XmlElement>();
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		// pass through
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("nvPicPr".equals(localName)) {
			this.nonVisualProps = new PictureNonVisual();
			return nonVisualProps;
		} else if ("blipFill".equals(localName)) {
			this.blipFill = new BlipFillProperties();
			return blipFill;
		} else if ("spPr".equals(localName)) {
			this.shapeProperties = new ShapeProperties();
			return shapeProperties;
		} else if ("style".equals(localName)) {
			this.style = new ShapeStyle();
			return style;
		} else if ("extLst".equals(localName)) {
			this.extensionList = new SkippedExtensionList();
			return extensionList;
		} else if ("AlternateContent".equals(localName)) {
			// AlternateContent is handed to a generic XmlElement rather than a typed handler.
			XmlElement child = new XmlElement();
			alternateContents.add(child);
			return child;
		} else {
			// Any other child name throws a RuntimeException.
			throw new RuntimeException("Element 'CT_Picture' sholdn't have child element '" + localName + "'!");
		}
	}
}
