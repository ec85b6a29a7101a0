package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:tblLook of table properties read into a tree (its flags are not kept: nothing reads them). */
public class TableLookHandler extends XmlElementHandler {
	private final Object listener;

	public TableLookHandler(Object listener) {
		super("tblLook");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		TableLook node = new TableLook();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).acceptChild(node);
		}
	}

	public static interface Listener {
		void acceptChild(TableLook value);
	}
}
