package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SimpleRunContentHandler extends ElementHandler2 {
	public SimpleRunContentHandler(Object p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addContent(SpecialChar content);
	}
}
