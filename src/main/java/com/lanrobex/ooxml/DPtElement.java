/*
 * Collects the children of one data point, such as its index, marker, explosion and shape
 * properties. Each goes into a field that holds a new handler, which createChild also returns. The
 * point's attributes are skipped, and unknown children throw a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DPtElement
	extends ElementHandler
{
	/**
	 * Position of the point within its series; null if the idx child is missing.
	 */
	public IdElement idx;
	
	public IgnoredLeafElement invertIfNegative;
	public MarkerHandler marker;
	public IgnoredLeafElement bubble3D;
	/**
	 * Uses the same IdElement type as idx to hold its value.
	 */
	public IdElement explosion;
	public ShapeProperties spPr;
	public PictureOptionsHandler pictureOptions;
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
		else if("invertIfNegative".equals(name))
		{
			this.invertIfNegative = new IgnoredLeafElement();
			return this.invertIfNegative;
		}
		else if("marker".equals(name))
		{
			this.marker = new MarkerHandler();
			return this.marker;
		}
		else if("bubble3D".equals(name))
		{
			this.bubble3D = new IgnoredLeafElement();
			return this.bubble3D;
		}
		else if("explosion".equals(name))
		{
			this.explosion = new IdElement();
			return this.explosion;
		}
		else if("spPr".equals(name))
		{
			this.spPr = new ShapeProperties();
			return this.spPr;
		}
		else if("pictureOptions".equals(name))
		{
			this.pictureOptions = new PictureOptionsHandler();
			return this.pictureOptions;
		}
		else if("extLst".equals(name))
		{
			this.extLst = new ExtensionListElement();
			return this.extLst;
		}
		
		throw new RuntimeException("Element 'CT_DPt' sholdn't have child element '" + name + "'!");
	}
}
