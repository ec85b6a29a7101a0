package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:bdr of run properties read into a tree: the border around the run. (BordersListener is how a stream reader takes the sides of a border set.) */
public class BorderParser extends XmlElementHandler {
	private final Object listener;

	public BorderParser(Object listener, String name) {
		super(name);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		WordBorder node = BorderHandler.readElement(tagName, attrs, parser);
		if (listener instanceof Listener) {
			((Listener) listener).onParsed(node);
		}
	}

	public static interface Listener {
		void onParsed(WordBorder value);
	}

	public static interface BordersListener {
		void applyBorder(String kind, BorderValue value);
	}
}
