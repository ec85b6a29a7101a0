package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LineHandler extends ElementHandler2 {
	public LineHandler(Object p0, boolean p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface LineListener {
		void addChild(Picture5 p0);
	}
	public static interface Listener {
		void addChild(VmlLine p0);
	}
}
