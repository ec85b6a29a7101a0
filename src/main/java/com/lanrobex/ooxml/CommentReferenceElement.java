package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CommentReferenceElement extends ElementHandler2 {
	public CommentReferenceElement(RunParser p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
