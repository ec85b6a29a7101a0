/*
 * Reads the page-margin element's attributes once, in init after the superclass init, and reports
 * each one that is present to the listener given at construction. Every value goes through one
 * IntegerAttribute and is passed on as a plain int. An absent attribute produces no listener call
 * at all.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

public final class PageMarginHandler extends AttributeElementHandler {
	/**
	 * Receives the margin values as parsed integers; nothing here converts units or checks ranges.
	 */
	public interface PageMarginListener {
		void setMarginTop(int value);

		void setGutter(int value);

		void setMarginLeft(int value);

		void setMarginRight(int value);

		void setFooter(int value);

		void setHeader(int value);

		void setMarginTopValue(int value);
	}

	protected PageMarginHandler.PageMarginListener listener;

	public PageMarginHandler(PageMarginHandler.PageMarginListener pageProps) {
		super("pgMar");
		this.listener = pageProps;
	}

	@Override
	public final void init(String localName, Attributes attributes, XmlParser parser)
			throws ParseException3 {
		super.init(localName, attributes, parser);
		// Attributes are looked up by qualified name, so the prefix the parser holds for namespace
		// -1 is put in front of each local name. A name written with any other prefix gives null
		// from getValue and is skipped.
		String prefix = parser.findNamespace(-1).prefix;
		// One IntegerAttribute is reused for every attribute, and each value is read right after its
		// own parse.
		IntegerAttribute iv = new IntegerAttribute();
		String value = attributes.getValue(prefix + "top");
		if (value != null) {
			iv.parse(value);
			this.listener.setMarginTopValue(iv.getValue().intValue());
		}
		value = attributes.getValue(prefix + "right");
		if (value != null) {
			iv.parse(value);
			this.listener.setMarginRight(iv.getValue().intValue());
		}
		value = attributes.getValue(prefix + "bottom");
		if (value != null) {
			iv.parse(value);
			this.listener.setMarginTop(iv.getValue().intValue());
		}
		value = attributes.getValue(prefix + "left");
		if (value != null) {
			iv.parse(value);
			this.listener.setMarginLeft(iv.getValue().intValue());
		}
		value = attributes.getValue(prefix + "header");
		if (value != null) {
			iv.parse(value);
			this.listener.setHeader(iv.getValue().intValue());
		}
		value = attributes.getValue(prefix + "footer");
		if (value != null) {
			iv.parse(value);
			this.listener.setFooter(iv.getValue().intValue());
		}
		value = attributes.getValue(prefix + "gutter");
		if (value != null) {
			iv.parse(value);
			this.listener.setGutter(iv.getValue().intValue());
		}
	}
}
