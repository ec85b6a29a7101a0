package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** The kind of an sdt read into a tree by its element name (w:richText, w:picture, w:equation, w:citation, w:bibliography, w:group). */
public class SdtTypeHandler extends XmlElementHandler {
	private final Object listener;

	public SdtTypeHandler(Object listener, String tagName) {
		super(tagName);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		SpecialChar node = new SpecialChar();
		node.setName(tagName);
		if (listener instanceof SdtTypeListener) {
			((SdtTypeListener) listener).addChild(node);
		}
	}

	public static interface SdtTypeListener {
		void addChild(SpecialChar value);
	}
}
