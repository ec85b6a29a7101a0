package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PgNumTypeHandler extends ElementHandler2 {
	public PgNumTypeHandler(Listener listener) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addProperty(PageNumbering property);
	}
}
