package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class EmphasisHandler extends ElementHandler2 {
	public EmphasisHandler(EmphasisListener p0) {
		super("em");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EmphasisHandler(Listener p0) {
		super("em");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface EmphasisListener {
		void applyProperty(EmphasisMark p0);
	}
	public static interface Listener {
		void addProperty(Emphasis2 p0);
	}
}
