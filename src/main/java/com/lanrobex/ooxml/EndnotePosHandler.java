package com.lanrobex.ooxml;

/** Skeleton from its callers (the endnotePr pos child); UNWRITTEN bodies are not written yet. */
public class EndnotePosHandler extends ElementHandler2 {
	public EndnotePosHandler(Callback callback) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Callback {
		void addChild(DrawingExtent value);
	}
}
