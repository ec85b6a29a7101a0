package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:u of run properties read into a tree: the underline kind (value) and its colour. */
public class UnderlineHandler extends XmlElementHandler {
	private final Object listener;

	public UnderlineHandler(Object listener) {
		super("u");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		Color7 node = new Color7();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.value = attrs.getValue(ns + "val");
		node.color = attrs.getValue(ns + "color");
		node.themeColor = attrs.getValue(ns + "themeColor");
		node.themeShade = attrs.getValue(ns + "themeShade");
		node.themeTint = attrs.getValue(ns + "themeTint");
		if (listener instanceof UnderlineListener) {
			((UnderlineListener) listener).applyProperty(node);
		} else if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface UnderlineListener {
		void applyProperty(Color7 underline);
	}

	public static interface Listener {
		void addProperty(Color7 underline);
	}
}
