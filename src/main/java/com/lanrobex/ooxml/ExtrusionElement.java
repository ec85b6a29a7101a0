package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ExtrusionElement extends ElementHandler2 {
	public ExtrusionElement(Object p0) {
		super(-6, "extrusion");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ExtrusionListener {
		void onBevel2(Bevel2 p0);
	}
	public static interface Listener {
	}
}
