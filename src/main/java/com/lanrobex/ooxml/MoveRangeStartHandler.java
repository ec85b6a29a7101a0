package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class MoveRangeStartHandler extends ElementHandler2 {
	public MoveRangeStartHandler(Object p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void accept(RangeStart2 p0);
	}
	public static interface MoveRangeStartCallback extends Listener {
	}
	public static interface MoveRangeStartListener extends Listener {
	}
}
