package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class MacroHandler extends ElementHandler2 {
	public MacroHandler(FfDataHandler p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Callback {
		void addChild(MacroRef value);
	}
}
