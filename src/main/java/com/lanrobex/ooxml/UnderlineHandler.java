package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class UnderlineHandler extends ElementHandler2 {
	public UnderlineHandler(UnderlineListener p0) {
		super("u");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public UnderlineHandler(Listener p0) {
		super("u");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface UnderlineListener {
		void applyProperty(Underline2 p0);
	}
	public static interface Listener {
		void addProperty(Underline2 p0);
	}
}
