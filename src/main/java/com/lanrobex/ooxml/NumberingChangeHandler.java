package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:numberingChange read into a tree (the earlier numbering is not kept: nothing reads it). */
public class NumberingChangeHandler extends XmlElementHandler {
	private final Object listener;

	public NumberingChangeHandler(Object listener) {
		super("numberingChange");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		NumberingChangeElement node = new NumberingChangeElement();
		node.setName(tagName);
		if (listener instanceof Callback) {
			((Callback) listener).addChild(node);
		} else if (listener instanceof Listener) {
			((Listener) listener).accept(node);
		}
	}

	public static interface Callback {
		void addChild(NumberingChangeElement value);
	}

	public static interface Listener {
		void accept(NumberingChangeElement value);
	}
}
