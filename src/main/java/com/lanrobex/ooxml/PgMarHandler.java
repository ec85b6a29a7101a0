package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PgMarHandler extends ElementHandler2 {
	public PgMarHandler(Listener listener) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addProperty(PageMargins property);
	}
}
