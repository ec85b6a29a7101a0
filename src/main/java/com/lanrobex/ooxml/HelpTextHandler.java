package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:helpText of a form field read into a tree (its text is not kept: nothing reads it). */
public class HelpTextHandler extends XmlElementHandler {
	private final Object listener;

	public HelpTextHandler(Object listener) {
		super("helpText");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		HelpTextElement node = new HelpTextElement();
		node.setName(tagName);
		if (listener instanceof Callback) {
			((Callback) listener).addChild(node);
		}
	}

	public static interface Callback {
		void addChild(HelpTextElement value);
	}
}
