/*
 * Collects a table background style, storing a fill, fill reference, effect or effect reference
 * handler for whichever of those children appears. It reads no attributes.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TableBackgroundStyle extends ElementHandler {
	public FillProperties fill;

	public StyleMatrixReference fillRef;

	public EffectProperties effect;

	public StyleMatrixReference effectRef;

	@Override
	public final ElementHandler createChild(String name) {
		if ("fill".equals(name)) {
			fill = new FillProperties();
			return fill;
		} else if ("fillRef".equals(name)) {
			fillRef = new StyleMatrixReference();
			return fillRef;
		} else if ("effect".equals(name)) {
			effect = new EffectProperties();
			return effect;
		} else if ("effectRef".equals(name)) {
			effectRef = new StyleMatrixReference();
			return effectRef;
		}
		// Both references use StyleMatrixReference; any other child name throws a
		// RuntimeException.
		throw new RuntimeException("Element 'CT_TableBackgroundStyle' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}
}
