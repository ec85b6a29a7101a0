package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** One side of w:tcBorders read into a tree. */
public class BorderElement extends XmlElementHandler {
	private final Object listener;

	public BorderElement(Object listener, String name) {
		super(name);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		WordBorder node = BorderHandler.readElement(tagName, attrs, parser);
		if (listener instanceof Listener) {
			((Listener) listener).addChild(node);
		}
	}

	public static interface Listener {
		void addChild(WordBorder child);
	}
}
