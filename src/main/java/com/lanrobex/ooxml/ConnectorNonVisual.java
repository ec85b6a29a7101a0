/*
 * Holds the three non-visual parts of a connector, each created when its child element appears.
 * The stored field and the returned handler are the same object, so whatever that handler fills in
 * can be read here afterwards.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ConnectorNonVisual extends ElementHandler {

	public NonVisualDrawingPropsHandler nonVisualDrawingProps;
	public NonVisualConnectorPropertiesHandler nonVisualConnectorProps;
	public ApplicationNonVisualDrawingProps applicationProps;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("cNvPr".equals(localName)) {
			nonVisualDrawingProps = new NonVisualDrawingPropsHandler();
			return nonVisualDrawingProps;
		} else if ("cNvCxnSpPr".equals(localName)) {
			nonVisualConnectorProps = new NonVisualConnectorPropertiesHandler();
			return nonVisualConnectorProps;
		} else if ("nvPr".equals(localName)) {
			applicationProps = new ApplicationNonVisualDrawingProps();
			return applicationProps;
		} else {
			// Matching uses only the local name, so the child's prefix plays no part here; any
			// unlisted name throws.
			throw new RuntimeException("Element 'CT_ConnectorNonVisual' sholdn't have child element '" + localName + "'!");
		}
	}

}
