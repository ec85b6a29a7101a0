package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:fitText of run properties read into a tree (its width is not kept: nothing reads it). */
public class FitTextHandler extends XmlElementHandler {
	private final Object listener;

	public FitTextHandler(Object listener) {
		super("fitText");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		FitTextElement node = new FitTextElement();
		node.setName(tagName);
		if (listener instanceof FitTextListener) {
			((FitTextListener) listener).applyProperty(node);
		} else if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface FitTextListener {
		void applyProperty(FitTextElement fitText);
	}

	public static interface Listener {
		void addProperty(FitTextElement fitText);
	}
}
