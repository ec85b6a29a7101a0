/*
 * Handler for an inverse-gamma transform with no attributes or children. It keeps only the
 * ColorTransformType it was built with, which HslColorHandler passes as InverseGamma.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class InverseGammaTransformHandler extends ElementHandler {
	public ColorTransformType type;
	
	public InverseGammaTransformHandler(ColorTransformType type) {
		super();
		this.type = type;
	}

	@Override
	public final ElementHandler createChild(String uri) {
		throw new RuntimeException("Element 'CT_InverseGammaTransform' sholdn't have child element '" + uri + "'!");
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		// No attribute
	}

}
