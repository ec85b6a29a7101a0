package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class WrapNoneHandler extends ElementHandler2 {
	public WrapNoneHandler(DrawingAnchorHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface WrapNoneListener {
		void accept(WrapNoneProperties value);
	}
}
