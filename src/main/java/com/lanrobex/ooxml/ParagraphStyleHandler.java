package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ParagraphStyleHandler extends ElementHandler2 {
	public ParagraphStyleHandler(ParagraphStyleListener p0, String p1) {
		super(p1);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ParagraphStyleListener {
		void applyProperty(FormProperty p0);
	}
}
