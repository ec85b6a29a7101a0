package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:calendar of a date tag read into a tree (the calendar is not kept: nothing reads it). */
public class CalendarHandler extends XmlElementHandler {
	private final Object listener;

	public CalendarHandler(Object listener) {
		super("calendar");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		Properties node = new Properties();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).acceptChild(node);
		}
	}

	public static interface Listener {
		void acceptChild(Properties value);
	}
}
