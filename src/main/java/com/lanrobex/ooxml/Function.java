/*
 * Models a math function as three parts, properties, the function name and the argument, each
 * parsed by the handler that createChild stores and returns. The name and the argument both use
 * MathArgument and are told apart only by the child's local name, fName or e. An unknown child, or
 * a known name outside the math namespace, throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Function extends ElementHandler {

	public FunctionProperties functionProperties;
	public MathArgument functionName;
	public MathArgument element;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String uri, String localName) {
		if("funcPr".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)){
			functionProperties = new FunctionProperties();
			return functionProperties;
		}else if("fName".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)){
			functionName = new MathArgument();
			return functionName;
		}else if("e".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)){
			element = new MathArgument();
			return element;
		} else {
			throw new RuntimeException("Element "+"'CT_Func'"+" sholdn't have child element "+"'"+localName+"'!");
		}
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		return createChild(null, tagName);
	}
}
