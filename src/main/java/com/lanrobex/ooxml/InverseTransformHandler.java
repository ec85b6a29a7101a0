/*
 * Handler for the inv element. It stores the ColorTransformType given at construction, reads no
 * attributes and throws for any child. The class is not final, but both overrides are, so a
 * subclass cannot change the parsing.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Used for <inv>
public class InverseTransformHandler extends ElementHandler {
	public ColorTransformType type;
	
	public InverseTransformHandler(ColorTransformType type) {
		super();
		this.type = type;
	}

	@Override
	public final ElementHandler createChild(String uri) {
		throw new RuntimeException("Element 'CT_InverseTransform' sholdn't have child element '" + uri + "'!");
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		// No attribute
	}

}
