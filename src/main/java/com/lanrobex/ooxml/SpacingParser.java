package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SpacingParser extends ElementHandler2 {
	public SpacingParser(RunPropertiesParser3 p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void onParsed(Tabs3 value);
	}
}
