package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SpacingHandler extends ElementHandler2 {
	public SpacingHandler(SpacingListener p0) {
		super("spacing");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public SpacingHandler(Listener p0) {
		super("spacing");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface SpacingListener {
		void applyProperty(Framing p0);
	}
	public static interface Listener {
		void addProperty(Tabs3 p0);
	}
}
