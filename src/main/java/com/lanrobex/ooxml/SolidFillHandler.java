/*
 * Collects the colour children of a solidFill element into a SolidFillElement. startChild
 * recognises six colour element names and pushes a matching parser with this handler as listener.
 * Each parser reports back through one of the deliverColor, accept or onComplete methods, all of
 * which append to the same fill object. finish hands the fill to the parent listener after the
 * superclass has finished.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SolidFillHandler extends XmlElementHandler implements HslColorParser.HslColorCallback,PresetColorHandler.PresetColorCallback,SrgbColorParser.SrgbColorListener,ScrgbColorParser.ScrgbColorListener,SchemeColorParser.SchemeColorListener,SysClrHandler.SysClrListener
{

	public static interface SolidFillListener
	{
		/**
		 * Implemented by whichever handler contains solidFill; called from finish with the
		 * completed fill.
		 */
		void accept(SolidFillElement fill);
	}

	private SolidFillListener parent;
	private SolidFillElement fill;

	public SolidFillHandler(SolidFillListener parent)
	{
		super(-1000, "solidFill");
		this.parent = parent;
		fill = new SolidFillElement();
		fill.setName("solidFill");
	}

	@Override
	protected final void finish(XmlParser xpp) throws ParseException3
	{
		super.finish(xpp);
		parent.accept(fill);
	}

	@Override
	public final void startChild(XmlParser xpp, String uri, Attributes attr) throws SAXException
	{
		// Local names are matched against the namespace found for -1000, the same value passed to
		// the superclass constructor.
		final String lname = localName(uri, xpp.findNamespace(-1000));
		if ("scrgbClr".equals(lname))
		{
			pushChild(new ScrgbColorParser(this), xpp, uri, attr);
		} else if ("srgbClr".equals(lname))
		{
			pushChild(new SrgbColorParser(this), xpp, uri, attr);
		} else if ("hslClr".equals(lname))
		{
			pushChild(new HslColorParser(this), xpp, uri, attr);
		} else if ("sysClr".equals(lname))
		{
			pushChild(new SysClrHandler(this), xpp, uri, attr);
		} else if ("schemeClr".equals(lname))
		{
			pushChild(new SchemeColorParser(this), xpp, uri, attr);
		} else if ("prstClr".equals(lname))
		{
			pushChild(new PresetColorHandler(this), xpp, uri, attr);
		} else
		{
			xpp.delegateToSubtree();
		}
	}

	/**
	 * Colour results arriving through any of these callbacks are added to the fill's children in
	 * arrival order.
	 */
	@Override
	public final void deliverColor(ScrgbColor c)
	{
		fill.addChild(c);
	}

	@Override
	public final void deliverColor(SrgbColorElement c)
	{
		fill.addChild(c);
	}

	@Override
	public final void accept(PresetColorChild c)
	{
		fill.addChild(c);
	}

	@Override
	public final void accept(SystemColorChild c)
	{
		fill.addChild(c);
	}

	@Override
	public final void deliverColor(SchemeColorElement c)
	{
		fill.addChild(c);
	}

	@Override
	public final void onComplete(ColorModifiers b)
	{
		fill.addChild(b);
	}
}
