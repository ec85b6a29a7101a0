package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:moveFromRangeStart or w:moveToRangeStart read into a tree: its name. */
public class MoveRangeStartHandler extends XmlElementHandler {
	private final Object listener;

	public MoveRangeStartHandler(Object listener, String tagName) {
		super(tagName);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		MoveRangeStart node = new MoveRangeStart();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).accept(node);
		}
	}

	public static interface Listener {
		void accept(MoveRangeStart rangeStart);
	}
	public static interface MoveRangeStartCallback extends Listener {
	}
	public static interface MoveRangeStartListener extends Listener {
	}
}
