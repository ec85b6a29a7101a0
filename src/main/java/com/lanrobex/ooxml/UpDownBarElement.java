/*
 * Reads an up/down bar element whose only accepted child is spPr, stored as shape properties. A
 * repeat replaces the stored handler, attributes are ignored, and any other child throws.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class UpDownBarElement extends ElementHandler {
	public ShapeProperties shapeProperties;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("spPr".equals(name)) {
			return this.shapeProperties = new ShapeProperties();
		}
		throw new RuntimeException("Element 'CT_UpDownBar' sholdn't have child element '"+ name + "'!");
	}
}
