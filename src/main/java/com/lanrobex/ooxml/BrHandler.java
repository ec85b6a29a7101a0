package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:br in a run read into a tree: its type (textWrapping, page or column). */
public class BrHandler extends XmlElementHandler {
	private final Object listener;

	public BrHandler(Object listener) {
		super("br");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		BreakElement node = new BreakElement();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.type = attrs.getValue(ns + "type");
		if (listener instanceof Listener) {
			((Listener) listener).addContent(node);
		}
	}

	public static interface Listener {
		void addContent(BreakElement content);
	}
}
