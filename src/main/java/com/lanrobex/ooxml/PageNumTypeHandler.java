package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:pgNumType of section properties read into a tree (the numbering is not kept: nothing reads it). */
public class PageNumTypeHandler extends XmlElementHandler {
	private final Object listener;

	public PageNumTypeHandler(Object listener) {
		super("pgNumType");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		PageNumType node = new PageNumType();
		node.setName(tagName);
		if (listener instanceof PageNumTypeListener) {
			((PageNumTypeListener) listener).addChild(node);
		}
	}

	public static interface PageNumTypeListener {
		void addChild(PageNumType value);
	}
}
