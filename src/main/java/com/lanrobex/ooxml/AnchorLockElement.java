package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AnchorLockElement extends ElementHandler2 {
	public AnchorLockElement(Object p0) {
		super(-7, "anchorlock");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface AnchorLockListener {
		void onCellProperties5(CellProperties5 p0);
	}
	public static interface Listener {
	}
}
