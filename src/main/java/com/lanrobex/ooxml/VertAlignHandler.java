package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:vertAlign of run properties read into a tree: baseline, superscript or subscript. */
public class VertAlignHandler extends XmlElementHandler {
	private final Object listener;

	public VertAlignHandler(Object listener) {
		super("vertAlign");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		VertAlignElement node = new VertAlignElement();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.value = attrs.getValue(ns + "val");
		if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface Listener {
		void addProperty(VertAlignElement property);
	}
}
