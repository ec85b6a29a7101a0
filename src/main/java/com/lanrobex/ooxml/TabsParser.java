/*
 * Gathers the tab stop children of a tabs element into a TextAlignment. Each tab child is parsed
 * by a TabHandler that calls accept with a TabStopElement, and finish passes the collected
 * TextAlignment to the parent listener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TabsParser extends XmlElementHandler implements TabHandler.Listener
{

	public static interface TabsListener
	{
		void accept(TextAlignment tabs);
	}

	private TabsListener parent;
	private TextAlignment tabs;

	public TabsParser(TabsListener parent)
	{
		super("tabs");
		this.parent = parent;
		tabs = new TextAlignment();
		tabs.setName("tabs");
	}

	@Override
	protected final void finish(XmlParser xpp) throws ParseException3
	{
		super.finish(xpp);
		parent.accept(tabs);
	}

	@Override
	public final void startElement(String uri, Attributes atts, XmlParser xpp) throws ParseException3
	{
		super.startElement(uri, atts, xpp);
	}

	@Override
	public final void startChild(XmlParser xpp, String uri, Attributes attr) throws SAXException
	{
		final String lname = localName(uri, xpp);
		if ("tab".equals(lname))
		{
			pushChild(new TabHandler(this), xpp, uri, attr);
		} else
		{
			xpp.delegateToSubtree();
		}
	}

	/**
	 * Each tab stop is appended as it arrives; a tabs element with no tab children still yields a
	 * TextAlignment, with no children, in finish.
	 */
	@Override
	public final void accept(TabStopElement c)
	{
		tabs.addChild(c);
	}
}
