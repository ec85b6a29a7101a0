package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:lnNumType of section properties read into a tree (the line numbering is not kept: nothing reads it). */
public class LnNumTypeHandler extends XmlElementHandler {
	private final Object listener;

	public LnNumTypeHandler(Object listener) {
		super("lnNumType");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		LineNumbers node = new LineNumbers();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface Listener {
		void addProperty(LineNumbers property);
	}
}
