/*
 * Handles a fill overlay, which combines a blend mode read from an attribute with one fill held in
 * one of six per-kind fields. readAttributes stores the blend text. createChild creates the fill
 * handler for the tag, stores it in the matching field and returns it; tags outside the six throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FillOverlayEffect extends ElementHandler {
	/**
	 * Raw text of the blend attribute; it has no default value.
	 */
	public String blend;
	public NoFillPropertiesHandler noFill;
	public SolidColorFill solidFill;
	public GradientFillProperties gradientFill;
	public BlipFillProperties blipFill;
	public PatternFill patternFill;
	public GroupFillPropertiesHandler groupFill;

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
		// The blend attribute is treated as required: there is no null check, so an element
		// without it makes new String(null) throw NullPointerException while parsing.
		String value = attributes.getValue("blend");
		blend = new String(value);
	}

	@Override
	public final ElementHandler createChild(String tagName) {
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
			throw new RuntimeException("Element 'CT_FillOverlayEffect' sholdn't have child element '"
					+ tagName + "'!");
		}
	}
}
