package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SdtTypeHandler extends ElementHandler2 {
	public SdtTypeHandler(SdtPrHandler p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface SdtTypeListener {
		void addChild(SpecialChar value);
	}
}
