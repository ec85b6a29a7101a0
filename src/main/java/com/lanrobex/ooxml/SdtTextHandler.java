package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:text of sdt properties read into a tree: the tag holds plain text. */
public class SdtTextHandler extends XmlElementHandler {
	private final Object listener;

	public SdtTextHandler(Object listener) {
		super("text");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		TextFormProperties node = new TextFormProperties();
		node.setName(tagName);
		if (listener instanceof SdtTextListener) {
			((SdtTextListener) listener).addChild(node);
		}
	}

	public static interface SdtTextListener {
		void addChild(TextFormProperties value);
	}
}
