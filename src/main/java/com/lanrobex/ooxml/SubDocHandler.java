package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * An element that names another part by relationship id, read into a tree (w:subDoc, w:movie,
 * w:contentPart, w:printerSettings): a PartReference for content, a RelationshipReference for a
 * section (neither keeps the id: nothing reads it).
 */
public class SubDocHandler extends XmlElementHandler {
	private final Object listener;

	public SubDocHandler(Object listener, String tagName) {
		super(tagName);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		if (listener instanceof RelationshipListener) {
			RelationshipReference reference = new RelationshipReference();
			reference.setName(tagName);
			((RelationshipListener) listener).addProperty(reference);
			return;
		}
		PartReference element = new PartReference();
		element.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).addChild(element);
		} else {
			((SubDocListener) listener).addChild(element);
		}
	}

	public static interface Listener {
		void addChild(PartReference element);
	}
	public static interface SubDocListener {
		void addChild(PartReference element);
	}
	/** For the parsers of the RelationshipReference model (run content, sectPr). */
	public static interface RelationshipListener {
		void addProperty(RelationshipReference reference);
	}
}
