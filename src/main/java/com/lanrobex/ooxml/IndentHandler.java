package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:ind of paragraph properties read into a tree: left (or start), right (or end), firstLine, hanging. */
public class IndentHandler extends XmlElementHandler {
	private final IndentListener listener;

	public IndentHandler(IndentListener listener) {
		super("ind");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		String ns = parser.findNamespace(-1).prefix;
		IndentElement indent = new IndentElement();
		indent.setName(tagName);
		indent.left = attrs.getValue(ns + "left");
		if (indent.left == null) {
			indent.left = attrs.getValue(ns + "start");
		}
		indent.right = attrs.getValue(ns + "right");
		if (indent.right == null) {
			indent.right = attrs.getValue(ns + "end");
		}
		indent.firstLine = attrs.getValue(ns + "firstLine");
		indent.hanging = attrs.getValue(ns + "hanging");
		listener.applyProperty(indent);
	}

	public static interface IndentListener {
		void applyProperty(IndentElement indent);
	}
}
