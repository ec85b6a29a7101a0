package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:pos of endnote properties read into a tree (the position is not kept: nothing reads it). */
public class EndnotePosHandler extends XmlElementHandler {
	private final Object listener;

	public EndnotePosHandler(Object listener) {
		super("pos");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		EndnotePosElement node = new EndnotePosElement();
		node.setName(tagName);
		if (listener instanceof Callback) {
			((Callback) listener).addChild(node);
		}
	}

	public static interface Callback {
		void addChild(EndnotePosElement value);
	}
}
