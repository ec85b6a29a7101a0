/*
 * Holds a multi-level string cache. ptCount and extLst are single fields, and each lvl child is
 * appended to levels as a LevelHandler. Attributes are ignored, and other children throw a
 * RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MultiLvlStrDataElement
	extends ElementHandler
{
	public IdElement ptCount;
	public ExtensionListElement extLst;
	
	/**
	 * The list follows the order of the lvl elements in the input.
	 */
	public List<LevelHandler> levels = new ArrayList<LevelHandler>();
	
	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
	
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		if("ptCount".equals(name))
		{
			this.ptCount = new IdElement();
			return this.ptCount;
		}
		else if("lvl".equals(name))
		{
			final LevelHandler e = new LevelHandler();
			this.levels.add(e);
			return e;
		}
		else if("extLst".equals(name))
		{
			this.extLst = new ExtensionListElement();
			return this.extLst;
		}
		
		throw new RuntimeException("Element 'CT_MultiLvlStrData' sholdn't have child element '" + name + "'!");
	}
}
