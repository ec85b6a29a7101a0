package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:framePr of paragraph properties read into a tree (the frame's settings are not kept: nothing reads them). */
public class FramePrHandler extends XmlElementHandler {
	private final Object listener;

	public FramePrHandler(Object listener) {
		super("framePr");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		Numbering3 node = new Numbering3();
		node.setName(tagName);
		if (listener instanceof FramePrListener) {
			((FramePrListener) listener).applyProperty(node);
		}
	}

	public static interface FramePrListener {
		void applyProperty(Numbering3 frame);
	}
}
