package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextDataElement extends ElementHandler2 {
	public TextDataElement(Object p0) {
		super(-9, "textdata");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
	}
	public static interface TextDataListener {
		void onOutline(Outline p0);
	}
}
