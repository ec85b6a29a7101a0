/*
 * Builds the handler tree for a connector element: createChild matches each child's local name,
 * stores a new handler in the matching field and returns it. readAttributes reads nothing. A
 * repeated child replaces the earlier handler.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Connector extends ElementHandler {

	public ConnectorNonVisual nonVisualProps;
	public ShapeProperties shapeProperties;
	public ShapeStyle style;
	public SkippedExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("nvCxnSpPr".equals(localName)) {
			nonVisualProps = new ConnectorNonVisual();
			return nonVisualProps;
		} else if ("spPr".equals(localName)) {
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		} else if ("style".equals(localName)) {
			style = new ShapeStyle();
			return style;
		} else if ("extLst".equals(localName)) {
			extensionList = new SkippedExtensionList();
			return extensionList;
		} else {
			// Any other local name stops parsing with an unchecked exception that names the
			// element.
			throw new RuntimeException("Element 'CT_Connector' sholdn't have child element '" + localName + "'!");
		}
	}

}
