package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:entryMacro or w:exitMacro of a form field read into a tree (the macro is not kept: nothing reads it). */
public class MacroHandler extends XmlElementHandler {
	private final Object listener;

	public MacroHandler(Object listener, String name) {
		super(name);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		MacroRef node = new MacroRef();
		node.setName(tagName);
		if (listener instanceof Callback) {
			((Callback) listener).addChild(node);
		}
	}

	public static interface Callback {
		void addChild(MacroRef value);
	}
}
