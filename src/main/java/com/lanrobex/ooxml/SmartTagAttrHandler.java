package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:attr of smart tag properties read into a tree (the attribute is not kept: nothing reads it). */
public class SmartTagAttrHandler extends XmlElementHandler {
	private final Object listener;

	public SmartTagAttrHandler(Object listener) {
		super("attr");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		CustomXmlAttributeElement node = new CustomXmlAttributeElement();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).addChild(node);
		}
	}

	public static interface Listener {
		void addChild(CustomXmlAttributeElement attr);
	}
}
