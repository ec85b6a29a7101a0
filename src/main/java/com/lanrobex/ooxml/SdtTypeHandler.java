package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** The kind of an sdt read into a tree by its element name (w:richText, w:picture, w:equation, w:citation, w:bibliography, w:group). */
public class SdtTypeHandler extends ElementHandler2 {
	private final Object listener;

	public SdtTypeHandler(Object p0, String p1) {
		super(p1);
		this.listener = p0;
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
