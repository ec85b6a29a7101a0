/*
 * Reads a CT_DTable element into public fields. Each known child tag gets a new handler, which is
 * stored and returned so the tag's content goes into it. Every child is single-valued, so a
 * repeated tag replaces the earlier handler. Unknown tags throw a RuntimeException, and attributes
 * are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for CT_DTable. The four show flags are separate IgnoredLeafElement fields, so each tag
 * fills only its own flag.
 */
public final class DataTableParser extends ElementHandler {
	public IgnoredLeafElement showHorizontalBorder;
	public IgnoredLeafElement showVerticalBorder;
	public IgnoredLeafElement showOutline;
	public IgnoredLeafElement showKeys;
	public ShapeProperties shapeProperties;
	public TextBody textProperties;
	public ExtensionListElement extensionList;

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("showHorzBorder".equals(localName)) {
			showHorizontalBorder = new IgnoredLeafElement();
			return showHorizontalBorder;
		}
		if ("showVertBorder".equals(localName)) {
			showVerticalBorder = new IgnoredLeafElement();
			return showVerticalBorder;
		}
		if ("showOutline".equals(localName)) {
			showOutline = new IgnoredLeafElement();
			return showOutline;
		}
		if ("showKeys".equals(localName)) {
			showKeys = new IgnoredLeafElement();
			return showKeys;
		}
		// spPr and txPr use the shared shape and text-body handlers, the same types the axis
		// handlers use for their own spPr and txPr.
		if ("spPr".equals(localName)) {
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		}
		if ("txPr".equals(localName)) {
			textProperties = new TextBody();
			return textProperties;
		}
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_DTable' sholdn't have child element '" + localName
						+ "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
		// No attributes
	}

}
