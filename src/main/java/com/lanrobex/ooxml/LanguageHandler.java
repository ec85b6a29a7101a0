package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * A language read into a tree: w:lang of run properties (LanguageListener) or w:lid of a date tag
 * (Listener). The languages are not kept: nothing reads them.
 */
public class LanguageHandler extends XmlElementHandler {
	private final Object listener;

	public LanguageHandler(Object listener) {
		super("lang");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		if (listener instanceof LanguageListener) {
			RunLanguageElement language = new RunLanguageElement();
			language.setName(localName(tag, parser));
			((LanguageListener) listener).applyProperty(language);
		} else {
			LanguageIdElement language = new LanguageIdElement();
			language.setName(localName(tag, parser));
			((Listener) listener).acceptChild(language);
		}
	}

	public static interface LanguageListener {
		void applyProperty(RunLanguageElement language);
	}
	public static interface Listener {
		void acceptChild(LanguageIdElement value);
	}
}
