package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SdtParser2 extends ElementHandler2 {
	public SdtParser2(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface SdtListener {
		void accept(DrawingGroup drawing);
	}
}
