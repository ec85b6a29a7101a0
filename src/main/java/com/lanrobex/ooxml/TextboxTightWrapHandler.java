package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextboxTightWrapHandler extends ElementHandler2 {
	public TextboxTightWrapHandler(TextboxTightWrapListener p0) {
		super("textboxTightWrap");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface TextboxTightWrapListener {
		void applyProperty(Outline2 p0);
	}
}
