package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class EffectParser extends ElementHandler2 {
	public EffectParser(RunPropertiesParser3 p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void onParsed(Highlight2 value);
	}
}
