package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:docGrid of section properties read into a tree (the grid is not kept: nothing reads it). */
public class DocGridHandler extends XmlElementHandler {
	private final Object listener;

	public DocGridHandler(Object listener) {
		super("docGrid");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		DocGrid node = new DocGrid();
		node.setName(tagName);
		if (listener instanceof DocGridListener) {
			((DocGridListener) listener).addChild(node);
		} else if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface DocGridListener {
		void addChild(DocGrid value);
	}

	public static interface Listener {
		void addProperty(DocGrid property);
	}
}
