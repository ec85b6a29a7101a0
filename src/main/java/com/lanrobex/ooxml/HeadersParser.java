/*
 * Gathers the header children of a headers element for a HeadersListener. It reads no attributes
 * of its own and delegates any child not named header. The listener gets the Headers object
 * through acceptHeaders once the element finishes.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects header children into a Headers object. Each header is parsed by a SimpleChildHandler,
 * whose StringValElement result is appended in order.
 */
public final class HeadersParser extends XmlElementHandler implements SimpleChildHandler.SimpleChildListener {
	public interface HeadersListener {
		void acceptHeaders(Headers headers);
	}
	
	private /* parent */ HeadersListener listener;
	
	/* self*/ private Headers headers;

	public HeadersParser(HeadersListener listener) {
		super("headers");
		this.listener = listener;
		headers = new Headers();
		headers.setName("headers");
	}
	
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		
		listener.acceptHeaders(headers);
	}
	
	@Override
	public void startElement(String uri, Attributes atts, XmlParser parser) throws ParseException3 {
		super.startElement(uri, atts, parser);
	}

	@Override
	public void startChild(final XmlParser parser, final String uri, final Attributes atts) throws SAXException {
		final String name = localName(uri, parser);
		
		if ("header".equals(name)) {
			// Each header child gets a new SimpleChildHandler tagged "header", whose result
			// returns through accept below.
			pushChild(new SimpleChildHandler(this, "header"), parser, uri, atts);
		}
		else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void accept(StringValElement formProperty) {
		// An empty headers element still delivers a Headers object, just with no children, because
		// finish always calls the listener.
		headers.addChild(formProperty);
	}

}
