package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:bdr of run properties read into a tree: the border around the run. */
public class RunBorderHandler extends XmlElementHandler {
	private final Object listener;

	public RunBorderHandler(Object listener, String tagName) {
		super(tagName);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		WordBorder node = BorderHandler.readElement(tagName, attrs, parser);
		if (listener instanceof BorderListener) {
			((BorderListener) listener).applyProperty(node);
		} else if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface BorderListener {
		void applyProperty(WordBorder border);
	}

	public static interface Listener {
		void addProperty(WordBorder border);
	}
}
