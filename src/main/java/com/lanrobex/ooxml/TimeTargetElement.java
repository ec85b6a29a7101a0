/*
 * Records what a timing target points at by storing the handler for whichever of the sldTgt,
 * sndTgt, spTgt or inkTgt children appear; the rest stay null. Nothing stops several from being
 * set at once.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeTargetElement extends ElementHandler {

	public PresentationEmptyElement slideTarget;
	public SoundHandler soundTarget;
	public ShapeTargetElement shapeTarget;
	public InkTargetElement inkTarget;

	@Override
	public final ElementHandler createChild(String localName)
	{
		if("sldTgt".equals(localName))
		{
			this.slideTarget = new PresentationEmptyElement();
			return this.slideTarget;
		}
		if("sndTgt".equals(localName))
		{
			this.soundTarget = new SoundHandler();
			return this.soundTarget;
		}
		if("spTgt".equals(localName))
		{
			this.shapeTarget = new ShapeTargetElement();
			return this.shapeTarget;
		}
		if("inkTgt".equals(localName))
		{
			this.inkTarget = new InkTargetElement();
			return this.inkTarget;
		}
		// Any other child name ends parsing with an unchecked exception, and a repeated name
		// replaces the earlier handler.
		throw new RuntimeException("Element 'CT_TLTimeTargetElement' sholdn't have child element '" + localName +"'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException 
	{
	}

}
