package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FootnoteReferenceHandler extends ElementHandler2 {
	public FootnoteReferenceHandler(Listener listener, String name) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addContent(FootnoteRef content);
	}
}
