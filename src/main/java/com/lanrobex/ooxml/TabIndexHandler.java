package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TabIndexHandler extends ElementHandler2 {
	public TabIndexHandler(Object p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Callback {
		void addChild(Reference value);
	}
	public static interface TabIndexListener {
		void addChild(Reference value);
	}
}
