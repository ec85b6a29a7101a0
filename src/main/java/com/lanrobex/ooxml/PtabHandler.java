package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:ptab in a run read into a tree (its alignment is not kept: nothing reads it). */
public class PtabHandler extends XmlElementHandler {
	private final Object listener;

	public PtabHandler(Object listener) {
		super("ptab");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		PositionalTabElement node = new PositionalTabElement();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).addContent(node);
		}
	}

	public static interface Listener {
		void addContent(PositionalTabElement content);
	}
}
