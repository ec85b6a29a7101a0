package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SpacingHandler2 extends ElementHandler2 {
	public SpacingHandler2(SpacingListener2 p0) {
		super("spacing");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface SpacingListener2 {
		void applyProperty(Tabs3 p0);
	}
}
