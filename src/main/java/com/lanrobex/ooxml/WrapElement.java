package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class WrapElement extends ElementHandler2 {
	public WrapElement(Object p0) {
		super(-7, "wrap");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
	}
	public static interface WrapListener {
		void onColumn(Column p0);
	}
}
