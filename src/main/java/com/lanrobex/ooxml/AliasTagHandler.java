package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:alias or w:tag of sdt properties read into a tree: its value. */
public class AliasTagHandler extends XmlElementHandler {
	private final Object listener;

	public AliasTagHandler(Object listener, String name) {
		super(name);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		StringValElement node = new StringValElement();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.value = attrs.getValue(ns + "val");
		if (listener instanceof AliasTagListener) {
			((AliasTagListener) listener).addChild(node);
		}
	}

	public static interface AliasTagListener {
		void addChild(StringValElement value);
	}
}
