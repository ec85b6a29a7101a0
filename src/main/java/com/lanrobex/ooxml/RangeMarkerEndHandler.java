package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads a range marker element of the given tag (w:bookmarkEnd...) into a RangeMarker for its listener. */
public class RangeMarkerEndHandler extends XmlElementHandler {
	private final Listener listener;

	public RangeMarkerEndHandler(Object listener, String tagName) {
		super(tagName);
		this.listener = (Listener) listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		RangeMarker marker = new RangeMarker();
		marker.tagName = getTagName();
		marker.setElementName(marker.tagName);
		marker.id = getAttribute(attrs, "id", parser);
		listener.accept(marker);
	}

	public static interface Listener {
		void accept(RangeMarker marker);
	}

	public static interface RangeMarkerEndCallback extends Listener {
	}

	public static interface RangeMarkerEndListener extends Listener {
	}
}
