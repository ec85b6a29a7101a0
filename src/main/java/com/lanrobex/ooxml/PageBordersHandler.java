package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:pgBorders of section properties read into a tree (the borders are not kept: nothing reads them). */
public class PageBordersHandler extends XmlElementHandler {
	private final Object listener;

	public PageBordersHandler(Object listener) {
		super("pgBorders");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		PageBorders node = new PageBorders();
		node.setName(tagName);
		if (listener instanceof PageBordersListener) {
			((PageBordersListener) listener).addChild(node);
		}
	}

	public static interface PageBordersListener {
		void addChild(PageBorders value);
	}
}
