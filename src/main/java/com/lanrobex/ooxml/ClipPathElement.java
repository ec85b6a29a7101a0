package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ClipPathElement extends ElementHandler2 {
	public ClipPathElement(Object p0) {
		super(-6, "clippath");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ClipPathListener {
		void onGradient(Gradient p0);
	}
	public static interface Listener {
	}
}
