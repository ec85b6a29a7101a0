package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:eastAsianLayout of run properties read into a tree (its settings are not kept: nothing reads them). */
public class EastAsianLayoutParser extends XmlElementHandler {
	private final Object listener;

	public EastAsianLayoutParser(Object listener) {
		super("eastAsianLayout");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		EastAsianLayoutElement node = new EastAsianLayoutElement();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).onParsed(node);
		}
	}

	public static interface Listener {
		void onParsed(EastAsianLayoutElement value);
	}
}
