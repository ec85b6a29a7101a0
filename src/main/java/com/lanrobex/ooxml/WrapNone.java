/*
 * Handles an element that takes no attributes and no children; any child aborts with a
 * RuntimeException naming it.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WrapNone extends ElementHandler{

	@Override
	public void readAttributes(Attributes args) throws SAXException{
		
	}
	
	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'CT_WrapNone' sholdn't have child element '"+name+"'!");
	}
}
