package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:footnoteReference or w:endnoteReference in a run read into a tree: its name. */
public class FootnoteReferenceHandler extends XmlElementHandler {
	private final Object listener;

	public FootnoteReferenceHandler(Object listener, String name) {
		super(name);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		FootnoteRef node = new FootnoteRef();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).addContent(node);
		}
	}

	public static interface Listener {
		void addContent(FootnoteRef content);
	}
}
