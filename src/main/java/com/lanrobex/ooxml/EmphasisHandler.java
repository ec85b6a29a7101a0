package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:em of run properties read into a tree (the mark's kind is not kept: nothing reads it). */
public class EmphasisHandler extends XmlElementHandler {
	private final Object listener;

	public EmphasisHandler(Object listener) {
		super("em");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		EmphasisMark node = new EmphasisMark();
		node.setName(tagName);
		if (listener instanceof EmphasisListener) {
			((EmphasisListener) listener).applyProperty(node);
		} else if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface EmphasisListener {
		void applyProperty(EmphasisMark emphasisMark);
	}

	public static interface Listener {
		void addProperty(EmphasisMark emphasisMark);
	}
}
