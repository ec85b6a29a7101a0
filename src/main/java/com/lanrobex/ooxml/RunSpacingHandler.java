package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:spacing of run properties read into a tree: the spacing between characters in twips. */
public class RunSpacingHandler extends XmlElementHandler {
	private final Object listener;

	public RunSpacingHandler(Object listener) {
		super("spacing");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		CharacterSpacing node = new CharacterSpacing();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.value = attrs.getValue(ns + "val");
		if (listener instanceof SpacingListener2) {
			((SpacingListener2) listener).applyProperty(node);
		}
	}

	public static interface SpacingListener2 {
		void applyProperty(CharacterSpacing spacing);
	}
}
