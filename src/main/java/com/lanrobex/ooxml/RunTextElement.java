package com.lanrobex.ooxml;

/** Skeleton from its callers (the w:t handler of RunParser); UNWRITTEN bodies are not written yet. */
public class RunTextElement extends ElementHandler2 {
	public RunTextElement(RunParser p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
