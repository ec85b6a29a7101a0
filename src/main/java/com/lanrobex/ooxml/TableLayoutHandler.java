package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TableLayoutHandler extends ElementHandler2 {
	public TableLayoutHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void acceptChild(TableLayout2 value);
	}
}
