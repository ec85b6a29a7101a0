/*
 * Gathers the gridCol children of a tblGrid element into a TblGrid. Each child is parsed by
 * GridColHandler and appended through accept, and finish hands the grid to the parent listener.
 * TblGridChangeHandler uses this handler for the grid nested inside a change record.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Table Grid
 */
public final class TblGridHandler extends XmlElementHandler implements GridColHandler.Listener
{

	public static interface TblGridListener
	{
		void accept(TblGrid grid);
	}

	private TblGridListener parent;
	private TblGrid grid;

	public TblGridHandler(TblGridListener parent)
	{
		super("tblGrid");
		this.parent = parent;
		grid = new TblGrid();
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
		if ("gridCol".equals(lname))
		{
			pushChild(new GridColHandler(this), xpp, uri, attr);
		} else
		{
			xpp.delegateToSubtree();
		}
	}

	/**
	 * Columns are appended in the order their handlers deliver them; nothing here counts them or
	 * checks their values.
	 */
	@Override
	public final void accept(GridCol c)
	{
		grid.addChild(c);
	}
}
