package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RoundRectHandler extends ElementHandler2 {
	public RoundRectHandler(Object p0, boolean p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addChild(VmlRoundRect p0);
	}
	public static interface RoundRectListener {
		void addChild(ShapeProperties6 p0);
	}
}
