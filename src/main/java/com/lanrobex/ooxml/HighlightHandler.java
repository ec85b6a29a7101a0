package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class HighlightHandler extends ElementHandler2 {
	public HighlightHandler(HighlightListener p0) {
		super("highlight");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public HighlightHandler(Listener p0) {
		super("highlight");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface HighlightListener {
		void applyProperty(Highlight2 p0);
	}
	public static interface Listener {
		void addProperty(Highlight2 p0);
	}
}
