/*
 * Gathers ext children into exts in the order they appear, each as a new ExtensionElement that is
 * returned for further parsing. Any other child throws a RuntimeException. The other handlers use
 * this class for their extLst child.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ExtensionListElement
	extends ElementHandler
{
	public List<ExtensionElement> exts = new ArrayList<ExtensionElement>();
	
	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
		
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		if("ext".equals(name))
		{
			final ExtensionElement e = new ExtensionElement();
			this.exts.add(e);
			return e;
		}
		
		throw new RuntimeException("Element 'CT_ExtensionList' sholdn't have child element '" + name + "'!");
	}
}
