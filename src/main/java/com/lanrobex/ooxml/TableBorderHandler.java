package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** One side of w:tblBorders read into a tree. */
public class TableBorderHandler extends XmlElementHandler {
	private final Object listener;

	public TableBorderHandler(Object listener, String tagName) {
		super(tagName);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		WordBorder node = BorderHandler.readElement(tagName, attrs, parser);
		if (listener instanceof Listener) {
			((Listener) listener).accept(node);
		}
	}

	public static interface Listener {
		void accept(WordBorder border);
	}
}
