package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:attr of custom XML properties read into a tree (the attribute is not kept: nothing reads it). */
public class CustomXmlAttrHandler extends XmlElementHandler {
	private final Object listener;

	public CustomXmlAttrHandler(Object listener) {
		super("attr");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		CustomXmlAttributeElement node = new CustomXmlAttributeElement();
		node.setName(tagName);
		if (listener instanceof CustomXmlAttrListener) {
			((CustomXmlAttrListener) listener).accept(node);
		}
	}

	public static interface CustomXmlAttrListener {
		void accept(CustomXmlAttributeElement run);
	}
}
