/*
 * Dispatches the children of a drawing element. An inline child gets a new InlineElement and an
 * anchor child a new DrawingAnchorHandler, both sharing the ContextHandler, and any other child is
 * handed to parser.delegateToSubtree.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DrawingHandler extends XmlElementHandler {
	ContextHandler context;

	public DrawingHandler(ContextHandler ctx) {
		super("drawing");
		context = ctx;
	}

	@Override
	protected final void onOpen(XmlParser parser) throws ParseException3 {
		super.onOpen(parser);
	}
	
	@Override
	public final void startElement(XmlParser parser, String qName, Attributes attrs) throws SAXException {
		String localName = stripPrefix(qName, parser.findNamespace(-1001));
		if("inline".equals(localName)) {
			pushChild(new InlineElement(context), parser, qName, attrs);
		}
		else {
			if("anchor".equals(localName)) {
				pushChild(new DrawingAnchorHandler(context), parser, qName, attrs);
			}
			else
				parser.delegateToSubtree();
		}
	}

}
