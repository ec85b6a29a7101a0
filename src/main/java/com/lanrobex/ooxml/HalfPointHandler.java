package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class HalfPointHandler extends ElementHandler2 {
	public HalfPointHandler(HalfPointListener p0, String p1) {
		super(p1);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface HalfPointListener {
		void applyProperty(FormFieldType p0);
	}
}
