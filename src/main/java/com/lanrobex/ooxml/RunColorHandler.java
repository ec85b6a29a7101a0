package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RunColorHandler extends ElementHandler2 {
	public RunColorHandler(ColorListener p0) {
		super("color");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ColorListener {
		void applyProperty(Color7 p0);
	}
}
