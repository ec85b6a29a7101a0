package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:tblpPr of table properties read into a tree (the floating position is not kept: nothing reads it). */
public class TablePositionHandler extends XmlElementHandler {
	private final Object listener;

	public TablePositionHandler(Object listener) {
		super("tblpPr");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		TablePosition node = new TablePosition();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).acceptChild(node);
		}
	}

	public static interface Listener {
		void acceptChild(TablePosition value);
	}
}
