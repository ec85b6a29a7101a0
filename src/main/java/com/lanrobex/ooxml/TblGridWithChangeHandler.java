package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Table Grid
 */
public final class TblGridWithChangeHandler extends XmlElementHandler implements TblGridChangeHandler.TblGridChangeListener,GridColHandler.Listener
{

	public static interface TblGridWithChangeListener
	{
		void accept(TableGridElement grid);
	}

	private TblGridWithChangeListener parent;
	private TableGridElement grid;

	/**
	 * Shares the element name tblGrid with TblGridHandler but also accepts a tblGridChange child,
	 * collecting both kinds into one TableGridElement.
	 */
	public TblGridWithChangeHandler(TblGridWithChangeListener parent)
	{
		super("tblGrid");
		this.parent = parent;
		grid = new TableGridElement();
		grid.setName("tblGrid");
	}

	@Override
	protected final void finish(XmlParser xpp) throws ParseException3
	{
		super.finish(xpp);
		parent.accept(grid);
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
		// gridCol and tblGridChange children are appended to the same TableGridElement in the order they
		// appear.
		if ("gridCol".equals(lname))
		{
			pushChild(new GridColHandler(this), xpp, uri, attr);
		} else if ("tblGridChange".equals(lname))
		{
			pushChild(new TblGridChangeHandler(this), xpp, uri, attr);
		} else
		{
			xpp.delegateToSubtree();
		}
	}

	@Override
	public final void accept(GridCol c)
	{
		grid.addChild(c);
	}

	@Override
	public final void accept(TblGridChange c)
	{
		grid.addChild(c);
	}
}
