/*
 * Builds a TableBordersElement from tblBorders. Each side child is parsed by a TableBorderHandler
 * constructed with the side's name. Every result comes back through accept as a WordBorder and is
 * appended, and finish hands the element to the parent listener after the superclass has finished.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Specifies Table Borders
 */
public final class TblBordersHandler extends XmlElementHandler implements TableBorderHandler.Listener
{

	public static interface TblBordersListener
	{
		void accept(TableBordersElement borders);
	}

	private TblBordersListener parent;
	private TableBordersElement borders;

	public TblBordersHandler(TblBordersListener parent)
	{
		super("tblBorders");
		this.parent = parent;
		borders = new TableBordersElement();
		borders.setName("tblBorders");
	}

	@Override
	protected final void finish(XmlParser xpp) throws ParseException3
	{
		super.finish(xpp);
		parent.accept(borders);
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
		// Both the logical side names (start, end) and the physical ones (left, right) are
		// accepted, and each handler is given that exact name, so a table listing both start and
		// left keeps a border for each.
		if ("top".equals(lname))
		{
			pushChild(new TableBorderHandler(this, "top"), xpp, uri, attr);
		} else if ("start".equals(lname))
		{
			pushChild(new TableBorderHandler(this, "start"), xpp, uri, attr);
		} else if ("left".equals(lname))
		{
			pushChild(new TableBorderHandler(this, "left"), xpp, uri, attr);
		} else if ("bottom".equals(lname))
		{
			pushChild(new TableBorderHandler(this, "bottom"), xpp, uri, attr);
		} else if ("end".equals(lname))
		{
			pushChild(new TableBorderHandler(this, "end"), xpp, uri, attr);
		} else if ("right".equals(lname))
		{
			pushChild(new TableBorderHandler(this, "right"), xpp, uri, attr);
		} else if ("insideH".equals(lname))
		{
			pushChild(new TableBorderHandler(this, "insideH"), xpp, uri, attr);
		} else if ("insideV".equals(lname))
		{
			pushChild(new TableBorderHandler(this, "insideV"), xpp, uri, attr);
		} else
		{
			xpp.delegateToSubtree();
		}
	}

	/**
	 * All eight sides arrive through this one method; which side a border belongs to is carried
	 * only by the name given to its handler.
	 */
	@Override
	public final void accept(WordBorder c)
	{
		borders.addChild(c);
	}
}
