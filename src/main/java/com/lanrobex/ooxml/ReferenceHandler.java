package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ReferenceHandler extends ElementHandler2 {
	public ReferenceHandler(Listener listener, String name) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addProperty(HeaderFooterReference property);
	}
}
