package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LnNumTypeHandler extends ElementHandler2 {
	public LnNumTypeHandler(Listener listener) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addProperty(LineNumbers property);
	}
}
