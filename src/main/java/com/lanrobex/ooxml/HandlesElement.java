package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class HandlesElement {
	public HandlesElement(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface HandlesListener {
	}
	public static interface Listener {
	}
}
