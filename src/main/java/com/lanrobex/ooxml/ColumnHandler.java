package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** A w:col of w:cols read into a tree. */
public class ColumnHandler extends XmlElementHandler {
	private final Object listener;

	public ColumnHandler(Object listener) {
		super("col");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		ColumnProps node = new ColumnProps();
		node.setName(tagName);
		if (listener instanceof ColumnListener) {
			((ColumnListener) listener).addChild(node);
		}
	}

	public static interface ColumnListener {
		void addChild(ColumnProps column);
	}
}
