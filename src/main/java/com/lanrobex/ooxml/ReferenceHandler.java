package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:headerReference or w:footerReference of section properties read into a tree (the reference is not kept: nothing reads it). */
public class ReferenceHandler extends XmlElementHandler {
	private final Object listener;

	public ReferenceHandler(Object listener, String tagName) {
		super(tagName);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		HeaderFooterReference node = new HeaderFooterReference();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface Listener {
		void addProperty(HeaderFooterReference property);
	}
}
