package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BorderParser extends ElementHandler2 {
	public BorderParser(RunPropertiesParser3 p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void onParsed(Border4 value);
	}
	public static interface BordersListener {
		void applyBorder(String kind, BorderValue value);
	}
}
