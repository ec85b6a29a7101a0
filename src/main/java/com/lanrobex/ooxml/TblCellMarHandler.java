/*
 * Collects per-side default cell margins from tblCellMar into a TableCellMarginDefaults.
 * startChild pushes a TwipsMeasureHandler named after each recognised side, and that handler
 * reports a CellMarValue through accept. finish passes the finished object to the parent listener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Specifies Default Cell Margins
 */
public final class TblCellMarHandler extends XmlElementHandler implements TwipsMeasureHandler.CellMarValueListener
{

	public static interface TblCellMarListener
	{
		void accept(TableCellMarginDefaults cellMar);
	}

	private TblCellMarListener parent;
	private TableCellMarginDefaults cellMar;

	/**
	 * Each margin side is read as a twips measure and collected into one TableCellMarginDefaults named
	 * tblCellMar.
	 */
	public TblCellMarHandler(TblCellMarListener parent)
	{
		super("tblCellMar");
		this.parent = parent;
		cellMar = new TableCellMarginDefaults();
		cellMar.setName("tblCellMar");
	}

	@Override
	protected final void finish(XmlParser xpp) throws ParseException3
	{
		super.finish(xpp);
		parent.accept(cellMar);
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
		// Six side names are recognised; insideH and insideV, which TblBordersHandler accepts, are
		// not, and fall through to delegateToSubtree.
		if ("top".equals(lname))
		{
			pushChild(new TwipsMeasureHandler(this, "top"), xpp, uri, attr);
		} else if ("start".equals(lname))
		{
			pushChild(new TwipsMeasureHandler(this, "start"), xpp, uri, attr);
		} else if ("left".equals(lname))
		{
			pushChild(new TwipsMeasureHandler(this, "left"), xpp, uri, attr);
		} else if ("bottom".equals(lname))
		{
			pushChild(new TwipsMeasureHandler(this, "bottom"), xpp, uri, attr);
		} else if ("end".equals(lname))
		{
			pushChild(new TwipsMeasureHandler(this, "end"), xpp, uri, attr);
		} else if ("right".equals(lname))
		{
			pushChild(new TwipsMeasureHandler(this, "right"), xpp, uri, attr);
		} else
		{
			xpp.delegateToSubtree();
		}
	}

	/**
	 * Every side's value arrives through this one method, so the side is identified only by the
	 * name given to its TwipsMeasureHandler.
	 */
	@Override
	public final void accept(CellMarValue c)
	{
		cellMar.addChild(c);
	}
}
