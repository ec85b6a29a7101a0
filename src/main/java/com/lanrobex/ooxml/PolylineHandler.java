package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PolylineHandler extends ElementHandler2 {
	public PolylineHandler(Object p0, boolean p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addChild(VmlPolyline p0);
	}
	public static interface PolylineListener {
		void addChild(Header p0);
	}
}
