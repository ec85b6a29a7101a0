package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ClipPathElement {
	public ClipPathElement(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ClipPathListener {
	}
	public static interface Listener {
	}
}
