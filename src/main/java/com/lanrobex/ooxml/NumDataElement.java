/*
 * Captures numeric data: a format code, a point count, the points themselves in document order,
 * and an extension list. Other handlers use it for both numLit and numCache. Attributes are
 * ignored, and unknown children throw a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NumDataElement
	extends ElementHandler
{
	public XstringText formatCode;
	public IdElement ptCount;
	public ExtensionListElement extLst;
	public List<NumPointElement> points;
	
	public NumDataElement()
	{
		this.points = new ArrayList<NumPointElement>();
	}
	
	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
	
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		if("formatCode".equals(name))
		{
			this.formatCode = new XstringText();
			return this.formatCode;
		}
		else if("ptCount".equals(name))
		{
			this.ptCount = new IdElement();
			return this.ptCount;
		}
		else if("pt".equals(name))
		{
			// Points are kept in arrival order; ptCount is stored separately and is not compared
			// with points.size().
			final NumPointElement e = new NumPointElement();
			this.points.add(e);
			return e;
		}
		else if("extLst".equals(name))
		{
			this.extLst = new ExtensionListElement();
			return this.extLst;
		}
		
		throw new RuntimeException("Element 'CT_NumData' sholdn't have child element '" + name + "'!");
	}
}
