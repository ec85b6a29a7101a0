package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PgBordersHandler extends ElementHandler2 {
	public PgBordersHandler(Listener listener) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addProperty(PageBorders property);
	}
}
