package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** A style reference read into a tree (w:rStyle): the style's id. */
public class RStyleParser extends XmlElementHandler {
	private final Object listener;

	public RStyleParser(Object listener, String tagName) {
		super(tagName);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		StringValElement node = new StringValElement();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.value = attrs.getValue(ns + "val");
		if (listener instanceof Listener) {
			((Listener) listener).onParsed(node);
		}
	}

	public static interface Listener {
		void onParsed(StringValElement value);
	}
}
