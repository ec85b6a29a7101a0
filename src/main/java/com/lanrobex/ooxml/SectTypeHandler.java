package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:type of section properties read into a tree (the break kind is not kept: nothing reads it). */
public class SectTypeHandler extends XmlElementHandler {
	private final Object listener;

	public SectTypeHandler(Object listener) {
		super("type");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		SectionType node = new SectionType();
		node.setName(tagName);
		if (listener instanceof SectionTypeListener) {
			((SectionTypeListener) listener).addChild(node);
		}
	}

	public static interface SectionTypeListener {
		void addChild(SectionType value);
	}
}
