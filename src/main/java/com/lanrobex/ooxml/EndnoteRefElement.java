package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class EndnoteRefElement extends ElementHandler2 {
	public EndnoteRefElement(RunParser p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
