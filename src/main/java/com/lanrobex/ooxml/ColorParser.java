package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ColorParser extends ElementHandler2 {
	public ColorParser(RunPropertiesParser3 p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void onParsed(Color7 value);
	}
}
