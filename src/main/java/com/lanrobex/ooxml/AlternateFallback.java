/*
 * Collects the Fallback branch of alternate content: an optional style, plus sp and pic children
 * in document order, each returned as the handler for that child. Unknown children get a throwaway
 * XmlElement that is not stored, and attributes are ignored.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AlternateFallback extends ElementHandler {

	public StyleElement style;

	public List<ElementHandler> children = new ArrayList<ElementHandler>();

	@Override
	public final ElementHandler createChild(String child) {
		if ("style".equals(child)) {
			this.style = new StyleElement();
			return this.style;
		} else if ("sp".equals(child)) {
			final SlideShape sp = new SlideShape();
			children.add(sp);
			return sp;
		} else if ("pic".equals(child)) {
			final Picture pic = new Picture();
			children.add(pic);
			return pic;
		} else {
			// Unknown children are skipped
			return new XmlElement();
		}
	}

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}

}
