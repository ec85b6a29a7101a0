package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class WidthHandler extends ElementHandler2 {
	public WidthHandler(WidthListener p0) {
		super("w");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public WidthHandler(Listener p0) {
		super("w");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface WidthListener {
		void applyProperty(Indentation p0);
	}
	public static interface Listener {
		void addProperty(Indentation p0);
	}
}
