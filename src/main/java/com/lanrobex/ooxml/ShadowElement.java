package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShadowElement {
	public ShadowElement(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
	}
	public static interface ShadowListener {
	}
}
