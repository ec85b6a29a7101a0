package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:pgNumType of section properties read into a tree (the numbering is not kept: nothing reads it). */
public class PgNumTypeHandler extends XmlElementHandler {
	private final Object listener;

	public PgNumTypeHandler(Object listener) {
		super("pgNumType");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		PageNumbering node = new PageNumbering();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface Listener {
		void addProperty(PageNumbering property);
	}
}
