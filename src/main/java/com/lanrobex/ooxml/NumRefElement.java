/*
 * Holds a numeric reference: the formula text from child f, the cached values in a NumDataElement,
 * and an extension list. Each is created when its child appears and returned for further parsing.
 * Unknown children throw a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NumRefElement
	extends ElementHandler
{
	public StringElement formula;
	public NumDataElement numCache;
	public ExtensionListElement extLst;
	
	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
		
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		if("f".equals(name))
		{
			this.formula = new StringElement();
			return this.formula;
		}
		else if("numCache".equals(name))
		{
			this.numCache = new NumDataElement();
			return this.numCache;
		}
		else if("extLst".equals(name))
		{
			this.extLst = new ExtensionListElement();
			return this.extLst;
		}
		
		throw new RuntimeException("Element 'CT_NumRef' sholdn't have child element '" + name + "'!");
	}
}
