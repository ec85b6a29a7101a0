package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (CT_GrayscaleTransform)
 * A color transform without attributes or children, tagged with its transform type.
 **/
public class GrayscaleTransform extends ElementHandler {

	/**
	 * The same class is used for each transform kind passed to the constructor; this field tells
	 * them apart.
	 */
	public ColorTransformType transform;
	public GrayscaleTransform(ColorTransformType transform) {
		this.transform = transform;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_GrayscaleTransform' sholdn't have child element '" + localName + "'!");
	}
}
