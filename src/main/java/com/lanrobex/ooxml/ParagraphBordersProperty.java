package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ParagraphBordersProperty extends ElementHandler2 {
	public ParagraphBordersProperty(Object p0, Object p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
