package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * w:spacing read into a tree: a paragraph's (SpacingListener: before, after, line and lineRule) or
 * a run's (Listener: the spacing between characters).
 */
public class SpacingHandler extends XmlElementHandler {
	private final Object listener;

	public SpacingHandler(Object listener) {
		super("spacing");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		String ns = parser.findNamespace(-1).prefix;
		if (listener instanceof SpacingListener) {
			SpacingElement spacing = new SpacingElement();
			spacing.setName(tagName);
			spacing.before = attrs.getValue(ns + "before");
			spacing.after = attrs.getValue(ns + "after");
			spacing.line = attrs.getValue(ns + "line");
			spacing.lineRule = attrs.getValue(ns + "lineRule");
			((SpacingListener) listener).applyProperty(spacing);
		} else {
			CharacterSpacing spacing = new CharacterSpacing();
			spacing.setName(tagName);
			spacing.value = attrs.getValue(ns + "val");
			((Listener) listener).addProperty(spacing);
		}
	}

	public static interface SpacingListener {
		void applyProperty(SpacingElement spacing);
	}
	public static interface Listener {
		void addProperty(CharacterSpacing spacing);
	}
}
