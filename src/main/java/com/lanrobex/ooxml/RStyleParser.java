package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RStyleParser extends ElementHandler2 {
	public RStyleParser(RunPropertiesParser3 p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void onParsed(FormProperty value);
	}
}
