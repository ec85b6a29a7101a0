package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:color of run properties read into a tree: the text colour, given or from the theme. */
public class ColorParser extends XmlElementHandler {
	private final Object listener;

	public ColorParser(Object listener) {
		super("color");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		RunColor node = new RunColor();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.color = attrs.getValue(ns + "val");
		node.themeColor = attrs.getValue(ns + "themeColor");
		node.themeShade = attrs.getValue(ns + "themeShade");
		node.themeTint = attrs.getValue(ns + "themeTint");
		if (listener instanceof Listener) {
			((Listener) listener).onParsed(node);
		}
	}

	public static interface Listener {
		void onParsed(RunColor value);
	}
}
