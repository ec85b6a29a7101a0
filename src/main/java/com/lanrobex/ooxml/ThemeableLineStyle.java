/*
 * Holds a line style given either inline through an ln child or by reference through an lnRef
 * child. Each is parsed by the handler that createChild stores and returns, and any other child
 * throws a RuntimeException. Nothing prevents both fields from being set.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ThemeableLineStyle extends ElementHandler {
	
	public LinePropertiesHandler lineStyle;
	public StyleMatrixReference lineStyleReference;

	//No Attributes
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}
	
	@Override
	public final ElementHandler createChild(String tagName) {
		if("ln".equals(tagName)){
			lineStyle = new LinePropertiesHandler();
			return lineStyle;
		}else if("lnRef".equals(tagName)){
			lineStyleReference = new StyleMatrixReference();
			return lineStyleReference;
		}else{
			throw new RuntimeException("Element "+"'CT_ThemeableLineStyle'"+" sholdn't have child element "+"'"+tagName+"'!");
		}
	}
}
