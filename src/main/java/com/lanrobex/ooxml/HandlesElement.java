package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class HandlesElement extends ElementHandler2 {
	public HandlesElement(Object p0) {
		super(-5, "handles");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface HandlesListener {
		void onLineStyle4(LineStyle4 p0);
	}
	public static interface Listener {
	}
}
