package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class StringValueHandler extends ElementHandler2 {
	public StringValueHandler(Object p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Callback {
		void addChild(FormProperty value);
	}
	public static interface Listener {
		void acceptChild(FormProperty value);
	}
}
