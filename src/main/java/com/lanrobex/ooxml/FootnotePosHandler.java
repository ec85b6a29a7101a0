package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FootnotePosHandler extends ElementHandler2 {
	public FootnotePosHandler(FootnotePrHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Callback {
		void addChild(SectionPageSetup value);
	}
}
