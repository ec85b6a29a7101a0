package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:tblLayout of table properties read into a tree (its type is not kept: nothing reads it). */
public class TableLayoutHandler extends XmlElementHandler {
	private final Object listener;

	public TableLayoutHandler(Object listener) {
		super("tblLayout");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		TableLayoutElement node = new TableLayoutElement();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).acceptChild(node);
		}
	}

	public static interface Listener {
		void acceptChild(TableLayoutElement value);
	}
}
