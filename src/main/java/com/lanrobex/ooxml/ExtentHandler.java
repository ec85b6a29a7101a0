package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ExtentHandler extends ElementHandler2 {
	public ExtentHandler(Object p0, int p1, String p2) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ExtentCallback {
		void onExtent(PositiveSize p0);
	}
	public static interface ExtentListener {
		void accept(ExtentProps value);
	}
	public static interface Listener {
		void accept(ExtentProps value);
	}
}
