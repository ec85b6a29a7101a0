package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** A string-valued setting read into a tree (w:docPartCategory, w:docPartGallery): its value. */
public class DocPartValueHandler extends XmlElementHandler {
	private final Object listener;

	public DocPartValueHandler(Object listener, String tagName) {
		super(tagName);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		StringValElement node = new StringValElement();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.value = attrs.getValue(ns + "val");
		if (listener instanceof Listener) {
			((Listener) listener).addProperty(node);
		}
	}

	public static interface Listener {
		void addProperty(StringValElement property);
	}
}
