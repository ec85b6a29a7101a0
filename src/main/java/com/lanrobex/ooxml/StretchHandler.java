/*
 * Builds a Stretch from a stretch element. Its only recognised child, fillRect, is parsed by
 * SrcRectHandler and the result is appended through accept, and finish passes the completed
 * Stretch to the parent listener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Stretch
 */
public final class StretchHandler extends XmlElementHandler implements SrcRectHandler.Listener
{

	public static interface StretchListener
	{
		void accept(Stretch stretch);
	}

	private StretchListener parent;
	private Stretch stretch;

	public StretchHandler(StretchListener parent)
	{
		super(-1000, "stretch");
		this.parent = parent;
		stretch = new Stretch();
		stretch.setName("stretch");
	}

	@Override
	protected final void finish(XmlParser xpp) throws ParseException3
	{
		super.finish(xpp);
		parent.accept(stretch);
	}

	@Override
	public final void startElement(String uri, Attributes atts, XmlParser xpp) throws ParseException3
	{
		// No attributes are read; the override only forwards to the superclass.
		super.startElement(uri, atts, xpp);
	}

	@Override
	public final void startChild(XmlParser xpp, String uri, Attributes attr) throws SAXException
	{
		final String lname = localName(uri, xpp.findNamespace(-1000));
		if ("fillRect".equals(lname))
		{
			pushChild(new SrcRectHandler(this, "fillRect"), xpp, lname, attr);
		} else
		{
			xpp.delegateToSubtree();
		}
	}

	/**
	 * Called by the SrcRectHandler pushed for fillRect, which delivers its result typed as
	 * BlipFillChild.
	 */
	@Override
	public final void accept(BlipFillChild c)
	{
		stretch.addChild(c);
	}
}
