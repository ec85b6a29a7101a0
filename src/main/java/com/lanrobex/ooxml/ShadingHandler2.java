package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShadingHandler2 extends ElementHandler2 {
	public ShadingHandler2(Object p0) {
		super("shd");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ShadingListener {
		void applyProperty(Shading2 p0);
	}
	public static interface Listener {
		void acceptChild(Shading2 value);
	}
	public static interface ShadingCallback {
		void onShading(Shading2 value);
	}
}
