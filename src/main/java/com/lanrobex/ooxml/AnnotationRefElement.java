package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AnnotationRefElement extends ElementHandler2 {
	public AnnotationRefElement(RunParser p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
