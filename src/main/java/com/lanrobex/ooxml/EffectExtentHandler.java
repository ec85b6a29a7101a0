package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class EffectExtentHandler extends ElementHandler2 {
	public EffectExtentHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface EffectExtentCallback {
		void onEffectExtent(PictureExtent p0);
	}
	public static interface EffectExtentListener {
		void accept(EffectExtentProps value);
	}
	public static interface Listener {
		void accept(EffectExtentProps value);
	}
}
