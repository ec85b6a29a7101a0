package com.lanrobex.ooxml;

/** Skeleton from its callers (w:u of an rPr); UNWRITTEN bodies are not written yet. */
public class RunUnderlineParser extends ElementHandler2 {
	public RunUnderlineParser(Object p0) {
		super("u");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void onParsed(Underline2 value);
	}
}
