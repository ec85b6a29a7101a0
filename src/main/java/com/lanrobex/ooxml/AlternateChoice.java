/*
 * Models one Choice branch of alternate content. readAttributes copies the Requires attribute, and
 * createChild builds a handler for each known child, keeping it either in style or in the ordered
 * children list. Unknown children never throw here; they get a detached XmlElement instead.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AlternateChoice extends ElementHandler {
	/**
	 * Holds a copy of the Requires attribute value, set by readAttributes.
	 */
	public String requires;

	public StyleElement style;

	/**
	 * Shapes and content parts in document order; style is kept apart, and a later style element
	 * replaces an earlier one.
	 */
	public List<ElementHandler> children = new ArrayList<ElementHandler>();

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		final String requires = atts.getValue("Requires");
		this.requires = new String(requires);
	}

	@Override
	public final ElementHandler createChild(String child) {
		// Delegates with a null namespace, so whether the contentPart branch can match depends on
		// how isNamespace treats null.
		return createChild(null, child);
	}

	@Override
	public final ElementHandler createChild(String namespace, String child) {
		if ("style".equals(child)) {
			style = new StyleElement();
			return style;
		} else if ("sp".equals(child)) {
			final SlideShape sp = new SlideShape();
			children.add(sp);
			return sp;
		} else if ("contentPart".equals(child) && isNamespace("http://schemas.openxmlformats.org/presentationml/2006/main", namespace)) {
			final ContentPart sp = new ContentPart();
			children.add(sp);
			return sp;
		} else {
			// Unknown children are skipped
			return new XmlElement();
		}
	}
}
