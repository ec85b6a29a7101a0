package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SdtTextHandler extends ElementHandler2 {
	public SdtTextHandler(SdtPrHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface SdtTextListener {
		void addChild(TextFormProperties value);
	}
}
