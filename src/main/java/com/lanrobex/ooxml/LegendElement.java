/*
 * Builds a legend. legendEntry children accumulate in legendEntries in document order, and each
 * other recognised child fills one field with a new handler that createChild returns. Attributes
 * are ignored, and unknown children raise a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LegendElement
	extends ElementHandler
{
	public LegendPositionElement legendPos;
	public LayoutElement layout;
	public IgnoredLeafElement overlay;
	public ShapeProperties spPr;
	public TextBody txPr;
	public ExtensionListElement extLst;

	public List<LegendEntryElement> legendEntries;
	
	/**
	 * The entry list is made here so it is never null, even for a legend with no legendEntry
	 * children.
	 */
	public LegendElement()
	{
		this.legendEntries = new ArrayList<LegendEntryElement>();
	}
		
	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
		
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		if("legendPos".equals(name))
		{
			this.legendPos = new LegendPositionElement();
			return this.legendPos;
		}
		else if("legendEntry".equals(name))
		{
			final LegendEntryElement e = new LegendEntryElement();
			this.legendEntries.add(e);
			return e;
		}
		else if("layout".equals(name))
		{
			this.layout = new LayoutElement();
			return this.layout;
		}
		else if("overlay".equals(name))
		{
			this.overlay = new IgnoredLeafElement();
			return this.overlay;
		}
		else if("spPr".equals(name))
		{
			this.spPr = new ShapeProperties();
			return this.spPr;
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
		
		throw new RuntimeException("Element 'CT_Legend' sholdn't have child element '" + name + "'!");
	}
}
