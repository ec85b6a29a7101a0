package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:fitText of run properties read into a tree (its width is not kept: nothing reads it). */
public class FitTextParser extends XmlElementHandler {
	private final Object listener;

	public FitTextParser(Object listener) {
		super("fitText");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		FitTextElement node = new FitTextElement();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).onParsed(node);
		}
	}

	public static interface Listener {
		void onParsed(FitTextElement value);
	}
}
