package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:pgMar of section properties read into a tree (the margins are not kept: nothing reads them). */
public class PgMarHandler extends XmlElementHandler {
	private final Object listener;

	public PgMarHandler(Object listener) {
		super("pgMar");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		PageMargins node = new PageMargins();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface Listener {
		void addProperty(PageMargins property);
	}
}
