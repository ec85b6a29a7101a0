package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** A range marker read into a tree by its name (w:bookmarkEnd, w:moveFromRangeEnd, w:moveToRangeEnd, w:commentRangeStart, w:commentRangeEnd): its id. */
public class RangeMarkerEndHandler extends ElementHandler2 {
	private final Object listener;

	public RangeMarkerEndHandler(Object p0, String p1) {
		super(p1);
		this.listener = p0;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		RangeMarker node = new RangeMarker();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.id = attrs.getValue(ns + "id");
		if (listener instanceof Listener) {
			((Listener) listener).accept(node);
		}
	}

	public static interface Listener {
		void accept(RangeMarker p0);
	}
	public static interface RangeMarkerEndCallback extends Listener {
	}
	public static interface RangeMarkerEndListener extends Listener {
	}
}
