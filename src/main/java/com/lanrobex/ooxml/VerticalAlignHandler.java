package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:vertAlign of run properties read into a tree: baseline, superscript or subscript. */
public class VerticalAlignHandler extends XmlElementHandler {
	private final Object listener;

	public VerticalAlignHandler(Object listener) {
		super("vertAlign");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		VertAlignElement node = new VertAlignElement();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.value = attrs.getValue(ns + "val");
		if (listener instanceof VerticalAlignListener) {
			((VerticalAlignListener) listener).applyProperty(node);
		}
	}

	public static interface VerticalAlignListener {
		void applyProperty(VertAlignElement vertAlign);
	}
}
