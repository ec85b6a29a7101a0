package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class OvalHandler extends ElementHandler2 {
	public OvalHandler(Object p0, boolean p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addChild(VmlOval p0);
	}
	public static interface OvalListener {
		void addChild(BorderProperties p0);
	}
}
