package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** A size in half-points read into a tree (w:sz, w:szCs, w:kern, a check box's w:size): its value. */
public class SizeHandler extends XmlElementHandler {
	private final Object listener;

	public SizeHandler(Object listener, String tagName) {
		super(tagName);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		HalfPointElement node = new HalfPointElement();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.value = attrs.getValue(ns + "val");
		if (listener instanceof Callback) {
			((Callback) listener).addChild(node);
		} else if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface Callback {
		void addChild(HalfPointElement value);
	}

	public static interface Listener {
		void addProperty(HalfPointElement property);
	}
}
