package com.lanrobex.ooxml;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Consume children of an {@code mc:AlternateContent} element; delegate to a
 * {@code FallbackHandler} for parsing the {@code mc:Fallback} sub-tree.
 *
 */
public final class AlternateContentHandler extends XmlElementHandler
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
	public AlternateContentHandler(ContextHandler context, XmlParser.ParseListener listener)
	{
		super(-10, "AlternateContent");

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
	 * Skip the mc:Choice child and any other content; parse the mc:Fallback
	 * child.
	 */
	@Override
	public final void startElement(XmlParser stream, String qName, Attributes attrs) throws SAXException
	{
		String name = stripPrefix(qName, stream.findNamespace(-10));

		if (name.compareTo("Choice") == 0)
		{
			stream.delegateToSubtree();
		}
		else if (name.compareTo("Fallback") == 0)
		{
			FallbackHandler fbh = new FallbackHandler(context, this.handler);
			pushChild(fbh, stream, qName, attrs);
		}
		else
		{
			// Ignore any other content.
			stream.delegateToSubtree();
		}
	}
}
