package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FitTextParser extends ElementHandler2 {
	public FitTextParser(RunPropertiesParser3 p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void onParsed(FitText2 value);
	}
}
