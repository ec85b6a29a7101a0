package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class EffectHandler extends ElementHandler2 {
	public EffectHandler(EffectListener p0) {
		super("effect");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EffectHandler(Listener p0) {
		super("effect");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface EffectListener {
		void applyProperty(TextEffect p0);
	}
	public static interface Listener {
		void addProperty(TextEffect p0);
	}
}
