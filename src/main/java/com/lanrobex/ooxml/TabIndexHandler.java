package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** A number-valued setting read into a tree (w:tabIndex, w:label; its value is not kept: nothing reads it). */
public class TabIndexHandler extends XmlElementHandler {
	private final Object listener;

	public TabIndexHandler(Object listener, String tagName) {
		super(tagName);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		TabIndexElement node = new TabIndexElement();
		node.setName(tagName);
		if (listener instanceof Callback) {
			((Callback) listener).addChild(node);
		} else if (listener instanceof TabIndexListener) {
			((TabIndexListener) listener).addChild(node);
		}
	}

	public static interface Callback {
		void addChild(TabIndexElement value);
	}

	public static interface TabIndexListener {
		void addChild(TabIndexElement value);
	}
}
