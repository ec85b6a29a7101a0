package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:position of run properties read into a tree: how far the text is raised or lowered, in half-points. */
public class PositionParser extends XmlElementHandler {
	private final Object listener;

	public PositionParser(Object listener) {
		super("position");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		RunPositionElement node = new RunPositionElement();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.value = attrs.getValue(ns + "val");
		if (listener instanceof Listener) {
			((Listener) listener).onParsed(node);
		}
	}

	public static interface Listener {
		void onParsed(RunPositionElement value);
	}
}
