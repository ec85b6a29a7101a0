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
		RubyAlignElement node = new RubyAlignElement();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).onParsed(node);
		}
	}

	public static interface Listener {
		void onParsed(RubyAlignElement value);
	}
}
