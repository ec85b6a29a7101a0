package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** A run's empty content element read into a tree (w:tab, w:noBreakHyphen, w:separator, w:footnoteRef...): its name. */
public class SimpleRunContentHandler extends XmlElementHandler {
	private final Object listener;

	public SimpleRunContentHandler(Object listener, String tagName) {
		super(tagName);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		SpecialChar node = new SpecialChar();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).addContent(node);
		}
	}

	public static interface Listener {
		void addContent(SpecialChar content);
	}
}
