/*
 * Holds an effect list and an effect container, each created only when its tag ("effectLst" or
 * "effectDag") is seen. The element's attributes are ignored, and any other child tag throws.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class EffectProperties extends ElementHandler {
	public EffectList effectList;
	public EffectContainer effectDag;
	
	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
	}
	
	@Override
	public final ElementHandler createChild(String tagName) {
		// Nothing stops both fields being set; a repeated tag overwrites the earlier handler.
		if ("effectLst".equals(tagName)) {
			effectList = new EffectList();
			return effectList;
		} else if ("effectDag".equals(tagName)) {
			effectDag = new EffectContainer();
			return effectDag;
		} else {
			throw new RuntimeException("Element 'CT_EffectProperties' sholdn't have child element '"
					+ tagName + "'!");
		}
	}
}
