package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class HMergeHandler extends ElementHandler2 {
	public HMergeHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface HMergeCallback {
		void onHMerge(HorizontalMerge value);
	}
	public static interface Listener {
		void addDecimalNumber(DecimalNumber value);
	}
}
