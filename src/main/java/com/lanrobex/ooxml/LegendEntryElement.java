/*
 * Captures one legend entry: its index, delete flag, text properties and extension list, each as a
 * handler stored in a field and returned for parsing. Attributes are ignored. Other child names
 * throw a RuntimeException, and a repeated child overwrites the earlier one.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LegendEntryElement
	extends ElementHandler
{
	public IdElement idx;
	public IgnoredLeafElement delete;
	public TextBody txPr;
	public ExtensionListElement extLst;
	
	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
		
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		if("idx".equals(name))
		{
			this.idx = new IdElement();
			return this.idx;
		}
		else if("delete".equals(name))
		{
			this.delete = new IgnoredLeafElement();
			return this.delete;
		}
		else if("txPr".equals(name))
		{
			this.txPr = new TextBody();
			return this.txPr;
		}
		else if("extLst".equals(name))
		{
			this.extLst = new ExtensionListElement();
			return this.extLst;
		}
		
		throw new RuntimeException("Element 'CT_LegendEntry' sholdn't have child element '" + name + "'!");
	}
}
