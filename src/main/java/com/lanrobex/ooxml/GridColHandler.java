package com.lanrobex.ooxml;

/** Skeleton from its callers (gridCol of the tblGrid parsers); UNWRITTEN bodies are not written yet. */
public class GridColHandler extends ElementHandler2 {
	public GridColHandler(Listener listener) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void accept(GridCol column);
	}
}
