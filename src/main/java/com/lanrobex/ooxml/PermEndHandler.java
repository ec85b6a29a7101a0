package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:permEnd read into a tree (the permission is not kept: nothing reads it). */
public class PermEndHandler extends XmlElementHandler {
	private final Object listener;

	public PermEndHandler(Object listener) {
		super("permEnd");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		PermEndElement node = new PermEndElement();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).accept(node);
		}
	}

	public static interface Listener {
		void accept(PermEndElement permEnd);
	}
	public static interface PermEndCallback extends Listener {
	}
	public static interface PermEndListener extends Listener {
	}
}
