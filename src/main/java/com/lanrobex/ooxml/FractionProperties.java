/*
 * Holds a fraction's type and control properties, each read from a child element in the math
 * namespace. A child with either name replaces any earlier handler in its field, and any other
 * child throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FractionProperties extends ElementHandler {

	public FractionType type;
	public ControlPr controlProperties;

	/**
	 * The element has no attributes to read, so all of them are ignored.
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String uri, String localName) {
		if("type".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)){
			type = new FractionType();
			return type;
		}else if("ctrlPr".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)){
			controlProperties = new ControlPr();
			return controlProperties;
		} else {
			throw new RuntimeException("Element "+"'CT_FPr'"+" sholdn't have child element "+"'"+localName+"'!");
		}
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		return createChild(null, tagName);
	}
}
