/*
 * Handles an element that must be empty: it reads no attributes and rejects any child element by
 * throwing a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class EmptyValue extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName)
	{
		throw new RuntimeException("Element 'CT_Empty' sholdn't have child element '" + localName +"'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException 
	{
	}

}
