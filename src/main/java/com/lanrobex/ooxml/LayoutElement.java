/*
 * Holds a layout element's manualLayout and extLst children, each created when it appears and
 * returned for further parsing. A layout with neither child leaves both fields null. Other child
 * names throw a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LayoutElement
	extends ElementHandler
{
	public ManualLayoutHandler manualLayout;
	public ExtensionListElement extLst;
	
	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
		
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		if("manualLayout".equals(name))
		{
			this.manualLayout = new ManualLayoutHandler();
			return this.manualLayout;
		}
		else if("extLst".equals(name))
		{
			this.extLst = new ExtensionListElement();
			return this.extLst;
		}
		
		throw new RuntimeException("Element 'CT_Layout' sholdn't have child element '" + name + "'!");
	}
}
