package com.lanrobex.ooxml;

/** Skeleton from its callers (w:w, the text scale of an rPr); UNWRITTEN bodies are not written yet. */
public class ScaleParser extends ElementHandler2 {
	public ScaleParser(Object p0) {
		super("w");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void onParsed(Indentation value);
	}
}
