package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextDataElement {
	public TextDataElement(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
	}
	public static interface TextDataListener {
	}
}
