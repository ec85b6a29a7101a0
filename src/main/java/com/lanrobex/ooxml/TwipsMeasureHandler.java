package com.lanrobex.ooxml;


/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TwipsMeasureHandler extends ElementHandler2 {
	public TwipsMeasureHandler(Object p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void acceptChild(TwipsMeasure value);
	}
	public static interface TwipsMeasureCallback {
		void onTwipsMeasure(TableWidth value);
	}
	public static interface CellMarginListener {
		void addChild(CellMarginChild value);
	}
	public static interface CellMarValueListener {
		void accept(CellMarValue value);
	}
}
