package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class JustificationHandler extends ElementHandler2 {
	public JustificationHandler(JustificationListener p0) {
		super("jc");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface JustificationListener {
		void applyProperty(Tabs2 p0);
	}
}
