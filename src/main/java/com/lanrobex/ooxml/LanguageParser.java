package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:lang of run properties read into a tree (the languages are not kept: nothing reads them). */
public class LanguageParser extends XmlElementHandler {
	private final Object listener;

	public LanguageParser(Object listener) {
		super("lang");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		RunLanguageElement node = new RunLanguageElement();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).onParsed(node);
		}
	}

	public static interface Listener {
		void onParsed(RunLanguageElement value);
	}
}
