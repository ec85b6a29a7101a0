package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AliasTagHandler extends ElementHandler2 {
	public AliasTagHandler(SdtPrHandler p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface AliasTagListener {
		void addChild(FormProperty value);
	}
}
