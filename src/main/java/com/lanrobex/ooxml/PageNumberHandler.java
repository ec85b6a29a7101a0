/*
 * Reads the start attribute of the page-number-type element in init and reports it, parsed as an
 * integer, to the listener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

public final class PageNumberHandler extends AttributeElementHandler {
	public interface PageNumberListener {
		void setStartNumber(int value);
	}

	protected PageNumberHandler.PageNumberListener listener;

	public PageNumberHandler(PageNumberHandler.PageNumberListener pageProps) {
		super("pgNumType");
		this.listener = pageProps;
	}

	@Override
	public final void init(String localName, Attributes attributes, XmlParser parser)
			throws ParseException3 {
		super.init(localName, attributes, parser);
		String startNumber = this.getAttribute(attributes, "start", parser);
		// Without a start attribute, init returns before any parsing and the listener gets no
		// call.
		if (startNumber == null) {
			return;
		}
		IntegerAttribute value = new IntegerAttribute();
		value.parse(startNumber);
		this.listener.setStartNumber(value.getValue().intValue());
	}
}
