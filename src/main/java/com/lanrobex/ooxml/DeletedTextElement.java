package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DeletedTextElement extends ElementHandler2 {
	public DeletedTextElement(RunParser p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
