/*
 * Captures a placeholder element: readAttributes takes its type and idx attributes, and
 * createChild accepts only a docPart child, which it stores as a DocPartRef.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Placeholder extends ElementHandler {
	public DocPartRef docPart;
	/** ST_PlaceholderType (obj when absent) and the index that matches it with its layout's and master's. */
	public String type = "obj";
	public int index;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		if (attributes.getValue("type") != null) {
			type = attributes.getValue("type");
		}
		if (attributes.getValue("idx") != null) {
			// idx must parse as a decimal int, or Integer.parseInt throws NumberFormatException;
			// when idx is absent, index stays 0.
			index = Integer.parseInt(attributes.getValue("idx"));
		}
	}
	@Override
	public final ElementHandler createChild(String name) {
		if("docPart".equals(name)){
			docPart = new DocPartRef();
			return docPart;
		}
		throw new RuntimeException("Element 'CT_Placeholder' sholdn't have child element '" + name + "'!");
	}

	public enum PlaceholderType {
		Body, CenteredTitle, Chart, ClipArt, DateTime, Diagram, VmlRect, Header, Media, Object, Picture,
		SlideImage, SlideNumber, Subtitle, Table, Title
	}

	public enum PlaceholderSize {
		Full, Half, Quarter
	}
}
