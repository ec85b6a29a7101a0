package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FootnoteRefElement extends ElementHandler2 {
	public FootnoteRefElement(RunParser p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
