package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:textDirection of paragraph, cell or section properties read into a tree (its value is not kept: nothing reads it). */
public class TextDirectionHandler extends XmlElementHandler {
	private final Object listener;

	public TextDirectionHandler(Object listener) {
		super("textDirection");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		Justification2 node = new Justification2();
		node.setName(tagName);
		if (listener instanceof TextDirectionListener) {
			((TextDirectionListener) listener).applyProperty(node);
		} else if (listener instanceof Listener) {
			((Listener) listener).onTextDirection(node);
		} else if (listener instanceof TextDirectionCallback) {
			((TextDirectionCallback) listener).onTextDirection(node);
		}
	}

	public static interface TextDirectionListener {
		void applyProperty(Justification2 textDirection);
	}

	public static interface Listener {
		void onTextDirection(Justification2 textDirection);
	}

	public static interface TextDirectionCallback {
		void onTextDirection(Justification2 value);
	}
}
