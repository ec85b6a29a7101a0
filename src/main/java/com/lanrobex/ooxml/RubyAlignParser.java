package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:rubyAlign of ruby properties read into a tree (the alignment is not kept: nothing reads it). */
public class RubyAlignParser extends XmlElementHandler {
	private final Object listener;

	public RubyAlignParser(Object listener) {
		super("rubyAlign");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		RubyAlign2 node = new RubyAlign2();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).onParsed(node);
		}
	}

	public static interface Listener {
		void onParsed(RubyAlign2 value);
	}
}
