/*
 * Collects every effectStyle child as a new EffectStyleItem in document order. The element has no
 * attributes to read, and any other child tag throws.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class EffectStyleList extends ElementHandler {
	/**
	 * Initialised empty, so an element with no effectStyle children yields an empty list rather
	 * than null.
	 */
	public List<EffectStyleItem> effectStyles = new ArrayList<>();

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		if ("effectStyle".equals(tagName)) {
			EffectStyleItem ret = new EffectStyleItem();
			effectStyles.add(ret);
			return ret;
		} else {
			throw new RuntimeException("Element 'CT_EffectStyleList' sholdn't have child element '"
					+ tagName + "'!");
		}
	}
}
