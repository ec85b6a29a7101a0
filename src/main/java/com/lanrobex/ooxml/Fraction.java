/*
 * Builds a fraction from three children in the math namespace: optional properties, the numerator
 * and the denominator. createChild creates a new handler for each recognised child, stores it in
 * the matching field and returns it so the parser fills it; any other child throws a
 * RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Fraction extends ElementHandler {

	public FractionProperties properties;
	public MathArgument numerator;
	public MathArgument denominator;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String uri, String localName) {
		if("fPr".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)){
			properties = new FractionProperties();
			return properties;
		}else if("num".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)){
			numerator = new MathArgument();
			return numerator;
		}else if("den".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)){
			denominator = new MathArgument();
			return denominator;
		} else {
			throw new RuntimeException("Element "+"'CT_F'"+" sholdn't have child element "+"'"+localName+"'!");
		}
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		// Passes a null namespace, so whether a bare tag name is accepted depends on how
		// isNamespace treats null.
		return createChild(null, tagName);
	}
}
