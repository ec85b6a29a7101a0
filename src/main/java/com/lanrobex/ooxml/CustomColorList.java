/*
 * Gathers custom color entries: the element has no attributes, and every custClr child becomes a
 * new CustomColor appended to customColors in document order. Any other child name throws a
 * RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (CT_CustomColorList)
 * Custom Color List
 *
 * Attributes: none, Child Elements: custClr
 *
 */
public final class CustomColorList extends ElementHandler {

	/** (custClr)
	 * Single instance of this.
	 **/
	public List<CustomColor> customColors = new ArrayList<CustomColor>();

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("custClr".equals(localName)) {

			// Duplicates are kept; two custClr children give a list of size two.
			CustomColor customColor = new CustomColor();
			customColors.add(customColor);
			return customColor;

		}
		throw new RuntimeException(
				"Element 'CT_CustomColorList' sholdn't have child element '" + localName + "'!");
	}
}
