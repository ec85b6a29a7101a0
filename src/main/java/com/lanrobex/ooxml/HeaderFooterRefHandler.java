package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:headerReference or w:footerReference of section properties read into a tree (the reference is not kept: nothing reads it). */
public class HeaderFooterRefHandler extends XmlElementHandler {
	private final Object listener;

	public HeaderFooterRefHandler(Object listener, String name) {
		super(name);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		SectionPageSetup node = new SectionPageSetup();
		node.setName(tagName);
		if (listener instanceof HeaderFooterRefListener) {
			((HeaderFooterRefListener) listener).addChild(node);
		}
	}

	public static interface HeaderFooterRefListener {
		void addChild(SectionPageSetup value);
	}
}
