package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CalloutElement extends ElementHandler2 {
	public CalloutElement(Object p0) {
		super(-6, "callout");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface CalloutListener {
		void onBorder2(Border2 p0);
	}
	public static interface Listener {
	}
}
