package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:permStart read into a tree (the permission is not kept: nothing reads it). */
public class PermStartHandler extends XmlElementHandler {
	private final Object listener;

	public PermStartHandler(Object listener) {
		super("permStart");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		PermStartElement node = new PermStartElement();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).accept(node);
		}
	}

	public static interface Listener {
		void accept(PermStartElement permStart);
	}
	public static interface PermStartCallback extends Listener {
	}
	public static interface PermStartListener extends Listener {
	}
}
