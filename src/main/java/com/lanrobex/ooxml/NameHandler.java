package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:name of a form field read into a tree (the name is not kept: nothing reads it). */
public class NameHandler extends XmlElementHandler {
	private final Object listener;

	public NameHandler(Object listener) {
		super("name");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		FormFieldNameElement node = new FormFieldNameElement();
		node.setName(tagName);
		if (listener instanceof Callback) {
			((Callback) listener).addChild(node);
		}
	}

	public static interface Callback {
		void addChild(FormFieldNameElement value);
	}
}
