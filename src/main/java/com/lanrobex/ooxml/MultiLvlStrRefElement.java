/*
 * Pairs a multi-level string reference's formula, read from the child named f into a
 * StringElement, with its cached data in a MultiLvlStrDataElement and an optional extension list.
 * Unknown children throw a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MultiLvlStrRefElement
	extends ElementHandler
{
	public StringElement formula;
	public MultiLvlStrDataElement multiLvlStrCache;
	public ExtensionListElement extLst;

	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
		
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		// The formula's element name is just f, which is why it differs from the field name.
		if("f".equals(name))
		{
			this.formula = new StringElement();
			return this.formula;
		}
		else if("multiLvlStrCache".equals(name))
		{
			this.multiLvlStrCache = new MultiLvlStrDataElement();
			return this.multiLvlStrCache;
		}
		else if("extLst".equals(name))
		{
			this.extLst = new ExtensionListElement();
			return this.extLst;
		}
		
		throw new RuntimeException("Element 'CT_MultiLvlStrRef' sholdn't have child element '" + name + "'!");
	}
}
