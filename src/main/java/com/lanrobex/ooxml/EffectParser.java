package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:effect of run properties read into a tree (the animation is not kept: nothing reads it). */
public class EffectParser extends XmlElementHandler {
	private final Object listener;

	public EffectParser(Object listener) {
		super("effect");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		HighlightElement node = new HighlightElement();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).onParsed(node);
		}
	}

	public static interface Listener {
		void onParsed(HighlightElement value);
	}
}
