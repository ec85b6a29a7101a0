/*
 * Holds the shape properties of a chart-lines element. spPr is the only accepted child, and any
 * other name throws a RuntimeException. Attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ChartLinesElement
	extends ElementHandler
{
	public ShapeProperties spPr;
	
	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
		
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		if("spPr".equals(name))
		{
			this.spPr = new ShapeProperties();
			return this.spPr;
		}
		
		throw new RuntimeException("Element 'CT_ChartLines' sholdn't have child element '" + name + "'!");
	}
}
