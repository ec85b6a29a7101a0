package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:vertAlign of run properties read into a tree: baseline, superscript or subscript. */
public class VertAlignParser extends ElementHandler2 {
	private final Object listener;

	public VertAlignParser(Object p0) {
		super("vertAlign");
		this.listener = p0;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		TextEffect node = new TextEffect();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.value = attrs.getValue(ns + "val");
		if (listener instanceof Listener) {
			((Listener) listener).onParsed(node);
		}
	}

	public static interface Listener {
		void onParsed(TextEffect value);
	}
}
