package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:numRestart of note properties read into a tree (the restart rule is not kept: nothing reads it). */
public class NumRestartHandler extends XmlElementHandler {
	private final Object listener;

	public NumRestartHandler(Object listener) {
		super("numRestart");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		NumRestartElement node = new NumRestartElement();
		node.setName(tagName);
		if (listener instanceof Callback) {
			((Callback) listener).addChild(node);
		}
	}

	public static interface Callback {
		void addChild(NumRestartElement value);
	}
}
