package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:w of run properties read into a tree: the characters' width scale in percent. */
public class WidthHandler extends XmlElementHandler {
	private final Object listener;

	public WidthHandler(Object listener) {
		super("w");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		CharacterScaleElement node = new CharacterScaleElement();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.value = attrs.getValue(ns + "val");
		if (listener instanceof WidthListener) {
			((WidthListener) listener).applyProperty(node);
		} else if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface WidthListener {
		void applyProperty(CharacterScaleElement width);
	}

	public static interface Listener {
		void addProperty(CharacterScaleElement width);
	}
}
