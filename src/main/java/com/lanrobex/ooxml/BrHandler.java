package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BrHandler extends ElementHandler2 {
	public BrHandler(Listener listener) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addContent(Field3 content);
	}
}
