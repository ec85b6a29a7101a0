/*
 * Reads a content-types root element, collecting Default and Override children into two lists in
 * arrival order. Attributes are ignored.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TypesElement extends ElementHandler {
	public List<DefaultElement> defaults;
	public List<OverrideElement> overrides;

	public TypesElement() {
		defaults = new ArrayList<DefaultElement>();
		overrides = new ArrayList<OverrideElement>();
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		// Matching is case-sensitive, so only the capitalised names Default and Override are
		// accepted. Lower-case variants fall through to the throw. Each occurrence is appended, so
		// duplicates are all kept.
		if ("Default".equals(name)) {
			DefaultElement dflt = new DefaultElement();
			this.defaults.add(dflt);
			return dflt;
		}
		if ("Override".equals(name)) {
			OverrideElement ovrd = new OverrideElement();
			this.overrides.add(ovrd);
			return ovrd;
		}
		throw new RuntimeException("Element 'CT_Types' sholdn't have child element '" + name + "'!");
	}
}
