package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RunBorderHandler extends ElementHandler2 {
	public RunBorderHandler(BorderListener p0, String p1) {
		super(p1);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public RunBorderHandler(Listener p0, String p1) {
		super(p1);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface BorderListener {
		void applyProperty(Border4 p0);
	}
	public static interface Listener {
		void addProperty(Border4 p0);
	}
}
