package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class IndentHandler extends ElementHandler2 {
	public IndentHandler(IndentListener p0) {
		super("ind");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface IndentListener {
		void applyProperty(Indent2 p0);
	}
}
