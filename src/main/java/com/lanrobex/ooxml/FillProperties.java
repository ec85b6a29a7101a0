/*
 * Handles generic fill properties, holding one fill handler per kind in six nullable fields. No
 * attributes are read. createChild sets the field matching the tag and returns the new handler,
 * and rejects any other tag with a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FillProperties extends ElementHandler {
	public NoFillPropertiesHandler noFill;
	public SolidColorFill solidFill;
	public GradientFillProperties gradientFill;
	public BlipFillProperties blipFill;
	public PatternFill patternFill;
	public GroupFillPropertiesHandler groupFill;

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {

	}

	@Override
	public final ElementHandler createChild(String tagName) {
		// Several different fill tags would populate several fields, and a repeated tag replaces
		// its earlier handler; absent kinds stay null.
		if ("noFill".equals(tagName)) {
			noFill = new NoFillPropertiesHandler();
			return noFill;
		} else if ("solidFill".equals(tagName)) {
			solidFill = new SolidColorFill();
			return solidFill;
		} else if ("gradFill".equals(tagName)) {
			gradientFill = new GradientFillProperties();
			return gradientFill;
		} else if ("blipFill".equals(tagName)) {
			blipFill = new BlipFillProperties();
			return blipFill;
		} else if ("pattFill".equals(tagName)) {
			patternFill = new PatternFill();
			return patternFill;
		} else if ("grpFill".equals(tagName)) {
			groupFill = new GroupFillPropertiesHandler();
			return groupFill;
		} else {
			throw new RuntimeException("Element 'CT_FillProperties' sholdn't have child element '"
					+ tagName + "'!");
		}
	}
}
