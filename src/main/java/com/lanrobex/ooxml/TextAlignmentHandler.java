package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:textAlignment of paragraph properties read into a tree (its value is not kept: nothing reads it). */
public class TextAlignmentHandler extends XmlElementHandler {
	private final Object listener;

	public TextAlignmentHandler(Object listener) {
		super("textAlignment");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		TextAlignmentElement node = new TextAlignmentElement();
		node.setName(tagName);
		if (listener instanceof TextAlignmentListener) {
			((TextAlignmentListener) listener).applyProperty(node);
		}
	}

	public static interface TextAlignmentListener {
		void applyProperty(TextAlignmentElement textAlignment);
	}
}
