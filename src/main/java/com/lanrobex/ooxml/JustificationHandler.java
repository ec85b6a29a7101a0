package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:jc of paragraph properties read into a tree: the alignment's name. */
public class JustificationHandler extends XmlElementHandler {
	private final Object listener;

	public JustificationHandler(Object listener) {
		super("jc");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		ParagraphJustification node = new ParagraphJustification();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.value = attrs.getValue(ns + "val");
		if (listener instanceof JustificationListener) {
			((JustificationListener) listener).applyProperty(node);
		}
	}

	public static interface JustificationListener {
		void applyProperty(ParagraphJustification tabs);
	}
}
