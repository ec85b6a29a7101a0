/*
 * Represents a leaf colour transform whose kind is fixed by the constructor argument. It accepts
 * no children and reads no attributes, so the transform field is all it carries.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ComplementTransform extends ElementHandler {

	public ColorTransformType transform;

	public ComplementTransform(final ColorTransformType transform) {
		this.transform = transform;
	}

	@Override
	public final ElementHandler createChild(final String child) {
		throw new RuntimeException(
				"Element 'CT_ComplementTransform' sholdn't have child element '"
						+ child + "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
	}

}
