package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SkewElement extends ElementHandler2 {
	public SkewElement(Object p0) {
		super(-6, "skew");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
	}
	public static interface SkewListener {
		void onNumbering2(Numbering2 p0);
	}
}
