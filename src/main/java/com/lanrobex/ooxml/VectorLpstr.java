/*
 * Wraps the single vector child in a VectorElement. Any other child throws, and a second vector
 * child replaces the first, so only the last is kept.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class VectorLpstr extends ElementHandler {

	public VectorElement vector;

	@Override
	public final ElementHandler createChild(String localName)
	{
		if("vector".equals(localName))
		{
			vector = new VectorElement();
			return vector;
		}
		throw new RuntimeException("Element 'CT_VectorLpstr' sholdn't have child element '" + localName +"'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException 
	{
	}

}
