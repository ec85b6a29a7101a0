package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:pgSz of section properties read into a tree (the page size is not kept: nothing reads it). */
public class PgSzHandler extends XmlElementHandler {
	private final Object listener;

	public PgSzHandler(Object listener) {
		super("pgSz");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		PageSize node = new PageSize();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface Listener {
		void addProperty(PageSize property);
	}
}
