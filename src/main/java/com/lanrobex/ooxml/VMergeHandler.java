package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class VMergeHandler extends ElementHandler2 {
	public VMergeHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addVerticalMerge(VerticalMerge value);
	}
	public static interface VMergeCallback {
		void onVMerge(VerticalMerge value);
	}
}
