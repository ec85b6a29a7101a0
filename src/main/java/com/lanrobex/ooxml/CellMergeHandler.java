package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellMergeHandler extends ElementHandler2 {
	public CellMergeHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface CellMergeCallback {
		void onCellMerge(CellMergeRevision value);
	}
	public static interface Listener {
		void addCellMergeChange(CellMergeChange value);
	}
}
