package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class VerticalAlignHandler extends ElementHandler2 {
	public VerticalAlignHandler(VerticalAlignListener p0) {
		super("vertAlign");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface VerticalAlignListener {
		void applyProperty(RunFonts p0);
	}
}
