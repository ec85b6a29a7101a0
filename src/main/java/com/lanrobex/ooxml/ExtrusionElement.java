package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ExtrusionElement {
	public ExtrusionElement(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ExtrusionListener {
	}
	public static interface Listener {
	}
}
