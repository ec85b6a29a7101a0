package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShadowElement extends ElementHandler2 {
	public ShadowElement(Object p0) {
		super(-5, "shadow");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
	}
	public static interface ShadowListener {
		void onFootnote(Footnote p0);
	}
}
