package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:eastAsianLayout of run properties read into a tree (its settings are not kept: nothing reads them). */
public class EastAsianLayoutHandler extends XmlElementHandler {
	private final Object listener;

	public EastAsianLayoutHandler(Object listener) {
		super("eastAsianLayout");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		EastAsianLayoutElement node = new EastAsianLayoutElement();
		node.setName(tagName);
		if (listener instanceof EastAsianLayoutListener) {
			((EastAsianLayoutListener) listener).applyProperty(node);
		} else if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface EastAsianLayoutListener {
		void applyProperty(EastAsianLayoutElement layout);
	}

	public static interface Listener {
		void addProperty(EastAsianLayoutElement layout);
	}
}
