/*
 * Parses a tblGridChange element into a TblGridChange. startElement reads the id attribute,
 * startChild parses a nested tblGrid with TblGridHandler, and accept appends the resulting grid.
 * finish passes the object to the parent listener.
 */
package com.lanrobex.ooxml;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Table Grid Change
 */
public final class TblGridChangeHandler extends XmlElementHandler implements TblGridHandler.TblGridListener
{

	public static interface TblGridChangeListener
	{
		void accept(TblGridChange gridChange);
	}

	private TblGridChangeListener parent;
	private TblGridChange gridChange;

	public TblGridChangeHandler(TblGridChangeListener parent)
	{
		super("tblGridChange");
		this.parent = parent;
		gridChange = new TblGridChange();
		gridChange.setName("tblGridChange");
	}

	@Override
	protected final void finish(XmlParser xpp) throws ParseException3
	{
		super.finish(xpp);
		parent.accept(gridChange);
	}

	@Override
	public final void startElement(String uri, Attributes atts, XmlParser xpp) throws ParseException3
	{
		super.startElement(uri, atts, xpp);
		String nsPrefix = xpp.findNamespace(-1).prefix;
		String attr;
		// The key is the prefix of the namespace found for -1 followed directly by id; if no such
		// attribute is present, the id field is not set.
		attr = atts.getValue(nsPrefix + "id");
		if (attr != null)
		{
			// Long.parseLong accepts only a decimal integer within long range, so "12" becomes
			// BigInteger 12, while "1.5" or a value above 9223372036854775807 throws
			// NumberFormatException out of startElement.
			gridChange.id = (BigInteger.valueOf(Long.parseLong(attr)));
		}
	}

	@Override
	public final void startChild(XmlParser xpp, String uri, Attributes attr) throws SAXException
	{
		final String lname = localName(uri, xpp);
		if ("tblGrid".equals(lname))
		{
			pushChild(new TblGridHandler(this), xpp, uri, attr);
		} else
		{
			xpp.delegateToSubtree();
		}
	}

	@Override
	public final void accept(TblGrid c)
	{
		gridChange.addChild(c);
	}
}
