package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextPathElement extends ElementHandler2 {
	public TextPathElement(Object p0) {
		super(-5, "textpath");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
	}
	public static interface TextPathListener {
		void onFrame(Frame p0);
	}
}
