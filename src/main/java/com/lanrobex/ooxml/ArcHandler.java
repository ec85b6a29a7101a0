package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ArcHandler extends ElementHandler2 {
	public ArcHandler(Object p0, boolean p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ArcListener {
		void addChild(TextBoxProperties p0);
	}
	public static interface Listener {
		void addChild(VmlArc p0);
	}
}
