/*
 * Collects the secondPiePt children of a custom split, one IdElement each, in document order. Any
 * other child throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CustSplitElement
	extends ElementHandler
{
	/**
	 * Starts empty and only grows; a split with no secondPiePt children leaves it empty rather
	 * than null.
	 */
	public List<IdElement> secondPiePts = new ArrayList<IdElement>();
	
	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
		
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		if("secondPiePt".equals(name))
		{
			final IdElement e = new IdElement();
			this.secondPiePts.add(e);
			return e;
		}
		
		throw new RuntimeException("Element 'CT_CustSplit' sholdn't have child element '" + name + "'!");
	}
}
