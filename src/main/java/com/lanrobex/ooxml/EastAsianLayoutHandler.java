package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class EastAsianLayoutHandler extends ElementHandler2 {
	public EastAsianLayoutHandler(EastAsianLayoutListener p0) {
		super("eastAsianLayout");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EastAsianLayoutHandler(Listener p0) {
		super("eastAsianLayout");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface EastAsianLayoutListener {
		void applyProperty(EastAsianLayout2 p0);
	}
	public static interface Listener {
		void addProperty(EastAsianLayout2 p0);
	}
}
