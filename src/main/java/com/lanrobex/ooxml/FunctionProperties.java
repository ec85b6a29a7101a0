/*
 * Keeps the control properties of a function, the only child it accepts: a ctrlPr in the math
 * namespace yields a new handler stored in controlProperties, and every other child throws a
 * RuntimeException. Attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FunctionProperties extends ElementHandler {

	public ControlPr controlProperties;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String uri, String localName) {
		if("ctrlPr".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)){
			controlProperties = new ControlPr();
			return controlProperties;
		} else {
			throw new RuntimeException("Element "+"'CT_FuncPr'"+" sholdn't have child element "+"'"+localName+"'!");
		}
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		return createChild(null, tagName);
	}
}
