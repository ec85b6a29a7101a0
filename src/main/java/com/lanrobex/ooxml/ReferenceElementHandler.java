package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ReferenceElementHandler extends ElementHandler2 {
	public ReferenceElementHandler(String p0, Object p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ReferenceListener {
		void onReference(String p0, String p1);
	}
}
