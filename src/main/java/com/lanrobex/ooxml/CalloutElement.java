package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CalloutElement {
	public CalloutElement(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface CalloutListener {
	}
	public static interface Listener {
	}
}
