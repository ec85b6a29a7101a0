package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RunFontsHandler extends ElementHandler2 {
	public RunFontsHandler(RunFontsListener p0) {
		super("rFonts");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface RunFontsListener {
		void applyProperty(Stylesheet p0);
	}
}
