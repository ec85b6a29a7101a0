package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:lid read into a tree (the language is not kept: nothing reads it). */
public class LanguageIdParser extends XmlElementHandler {
	private final Object listener;

	public LanguageIdParser(Object listener) {
		super("lid");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		LanguageIdElement node = new LanguageIdElement();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).onParsed(node);
		}
	}

	public static interface Listener {
		void onParsed(LanguageIdElement value);
	}
}
