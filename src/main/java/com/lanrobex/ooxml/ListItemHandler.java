package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** A w:listItem of a drop-down list read into a tree (its text and value are not kept: nothing reads them). */
public class ListItemHandler extends XmlElementHandler {
	private final Object listener;

	public ListItemHandler(Object listener) {
		super("listItem");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		ListItem node = new ListItem();
		node.setName(tagName);
		if (listener instanceof ListItemListener) {
			((ListItemListener) listener).addChild(node);
		}
	}

	public static interface ListItemListener {
		void addChild(ListItem item);
	}
}
