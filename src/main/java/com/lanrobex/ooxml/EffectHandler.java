package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:effect of run properties read into a tree (the animation is not kept: nothing reads it). */
public class EffectHandler extends XmlElementHandler {
	private final Object listener;

	public EffectHandler(Object listener) {
		super("effect");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		HighlightElement node = new HighlightElement();
		node.setName(tagName);
		if (listener instanceof EffectListener) {
			((EffectListener) listener).applyProperty(node);
		} else if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface EffectListener {
		void applyProperty(HighlightElement highlight);
	}

	public static interface Listener {
		void addProperty(HighlightElement highlight);
	}
}
