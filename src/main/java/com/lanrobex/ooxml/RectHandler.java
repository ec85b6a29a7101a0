package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RectHandler extends ElementHandler2 {
	public RectHandler(Object p0, boolean p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addChild(VmlRect p0);
	}
	public static interface RectListener {
		void addChild(Footer p0);
	}
}
