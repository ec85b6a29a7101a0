/*
 * Reads a string reference: a formula, an optional cached copy of the strings, and an extension
 * list. Each has its own field. Attributes are ignored, and other child names throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StrRefElement extends ElementHandler {
	public StringElement formula;
	public StringDataHandler stringCache;
	public ExtensionListElement extensionList;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		// The f child is the formula and strCache the cache. Each stays null if absent, and a
		// repeated child replaces the earlier handler.
		if ("f".equals(name)) {
			return this.formula = new StringElement();
		}
		if ("strCache".equals(name)) {
			return this.stringCache = new StringDataHandler();
		}
		if ("extLst".equals(name)) {
			return this.extensionList = new ExtensionListElement();
		}
		throw new RuntimeException("Element 'CT_StrRef' sholdn't have child element '"+ name + "'!");
	}

}
