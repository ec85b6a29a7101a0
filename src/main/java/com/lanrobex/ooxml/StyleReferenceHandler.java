package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class StyleReferenceHandler extends ElementHandler2 {
	public StyleReferenceHandler(Listener listener, String name) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addProperty(FormProperty property);
	}
}
