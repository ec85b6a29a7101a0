package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Color transform element (CT_PositiveFixedPercentage) with a val attribute; the kind comes from the creator. */
public class ColorFactorTransform extends ElementHandler {
	public ColorTransformType type;
	public int value;

	public ColorFactorTransform(ColorTransformType type) {
		this.type = type;
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		value = Integer.parseInt(attributes.getValue("val"));
	}

	@Override
	public final ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_PositiveFixedPercentage' sholdn't have child element '" + localName + "'!");
	}
}
