package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class StrokeElement extends ElementHandler2 {
	public StrokeElement(Object p0) {
		super(-5, "stroke");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
	}
	public static interface StrokeListener {
		void onField2(Field2 p0);
	}
}
