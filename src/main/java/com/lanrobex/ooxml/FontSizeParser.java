package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** A size in half-points read into a tree (w:sz, w:szCs, w:kern, ruby sizes): its value. */
public class FontSizeParser extends XmlElementHandler {
	private final Object listener;

	public FontSizeParser(Object listener, String name) {
		super(name);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		HalfPointElement node = new HalfPointElement();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.value = attrs.getValue(ns + "val");
		if (listener instanceof Listener) {
			((Listener) listener).onParsed(node);
		}
	}

	public static interface Listener {
		void onParsed(HalfPointElement value);
	}
}
