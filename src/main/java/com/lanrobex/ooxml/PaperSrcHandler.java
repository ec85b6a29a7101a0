package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PaperSrcHandler extends ElementHandler2 {
	public PaperSrcHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addProperty(PaperSource property);
	}
	public static interface PaperSrcListener {
		void addChild(PaperSource value);
	}
}
