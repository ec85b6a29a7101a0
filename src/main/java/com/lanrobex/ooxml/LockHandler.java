package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LockHandler extends ElementHandler2 {
	public LockHandler(SdtPrHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface LockListener {
		void addChild(TextProperties value);
	}
}
