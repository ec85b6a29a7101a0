package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:statusText of a form field read into a tree (its text is not kept: nothing reads it). */
public class StatusTextHandler extends XmlElementHandler {
	private final Object listener;

	public StatusTextHandler(Object listener) {
		super("statusText");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		StatusTextElement node = new StatusTextElement();
		node.setName(tagName);
		if (listener instanceof Callback) {
			((Callback) listener).addChild(node);
		}
	}

	public static interface Callback {
		void addChild(StatusTextElement value);
	}
}
