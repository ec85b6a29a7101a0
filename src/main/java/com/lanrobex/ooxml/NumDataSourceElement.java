/*
 * Stores a numeric reference (numRef) or literal values (numLit), chosen by child name. If both
 * appear, both fields are set. Other children throw a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NumDataSourceElement
	extends ElementHandler
{
	public NumRefElement numRef;
	public NumDataElement numLit;
	
	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
		
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		if("numRef".equals(name))
		{
			this.numRef = new NumRefElement();
			return this.numRef;
		}
		else if("numLit".equals(name))
		{
			this.numLit = new NumDataElement();
			return this.numLit;
		}
		
		throw new RuntimeException("Element 'CT_NumDataSource' sholdn't have child element '" + name + "'!");
	}
}
