package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BookmarkStartHandler extends AttributeElementHandler {
	public BookmarkStartHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface BookmarkStartCallback extends Listener {
	}
	public static interface BookmarkStartListener extends Listener {
	}
	public static interface Listener {
		void accept(LineBreak2 p0);
	}
}
