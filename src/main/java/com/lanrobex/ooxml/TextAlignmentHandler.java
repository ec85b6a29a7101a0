package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextAlignmentHandler extends ElementHandler2 {
	public TextAlignmentHandler(TextAlignmentListener p0) {
		super("textAlignment");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface TextAlignmentListener {
		void applyProperty(Spacing4 p0);
	}
}
