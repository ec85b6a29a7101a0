package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TrHeightHandler extends ElementHandler2 {
	public TrHeightHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface TrHeightCallback {
		void onTrHeight(RowHeight value);
	}
}
