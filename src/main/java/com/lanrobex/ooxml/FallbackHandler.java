package com.lanrobex.ooxml;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Delegate to {@code PictHandler} for content parsing.
 *
 */
public final class FallbackHandler extends XmlElementHandler
{

	/**
	 * Listener that receives the parser events of the children.
	 */
	protected XmlParser.ParseListener handler;

	/**
	 * Context passed on to child handlers.
	 */
	protected ContextHandler context;

	/**
	 * Constructor.
	 */
	public FallbackHandler(ContextHandler context, XmlParser.ParseListener listener)
	{
		super(-10, "Fallback");

		if (listener == null)
			return;

		this.handler = listener;

		if (context != null)
			this.context = context;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void onOpen(XmlParser stream) throws ParseException3
	{
		super.onOpen(stream);

		stream.clearListener();
	}

	/**
	 * Route parser events of the children to the listener.
	 */
	@Override
	public final void startElement(String nsURI, Attributes attrs, XmlParser stream) throws ParseException3
	{
		super.startElement(nsURI, attrs, stream);

		try
		{
			stream.setListener(handler);
		}
		catch (IOException ex)
		{
			throw new ParseException3(ex);
		}
	}

	/**
	 * Parse only a pict child; ignore all others.
	 */
	@Override
	public final void startElement(XmlParser stream, String qName, Attributes attrs) throws SAXException
	{
		String name = stripPrefix(qName, stream.findNamespace(-1));

		if (name.compareTo("pict") == 0)
		{
			PictHandler rh = new PictHandler(context, this.handler, true);
			pushChild(rh, stream, qName, attrs);
		}
		else
		{
			// Ignore any other content.
			stream.delegateToSubtree();
		}
	}
}
