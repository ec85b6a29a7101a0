package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:paperSrc of section properties read into a tree (the trays are not kept: nothing reads them). */
public class PaperSrcHandler extends XmlElementHandler {
	private final Object listener;

	public PaperSrcHandler(Object listener) {
		super("paperSrc");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		PaperSource node = new PaperSource();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		} else if (listener instanceof PaperSrcListener) {
			((PaperSrcListener) listener).addChild(node);
		}
	}

	public static interface Listener {
		void addProperty(PaperSource property);
	}

	public static interface PaperSrcListener {
		void addChild(PaperSource value);
	}
}
