package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:highlight of run properties read into a tree: the highlight colour's name. */
public class HighlightHandler extends XmlElementHandler {
	private final Object listener;

	public HighlightHandler(Object listener) {
		super("highlight");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		RunHighlight node = new RunHighlight();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.value = attrs.getValue(ns + "val");
		if (listener instanceof HighlightListener) {
			((HighlightListener) listener).applyProperty(node);
		} else if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface HighlightListener {
		void applyProperty(RunHighlight runFonts);
	}

	public static interface Listener {
		void addProperty(RunHighlight runFonts);
	}
}
