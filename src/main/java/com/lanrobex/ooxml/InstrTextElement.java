package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class InstrTextElement extends ElementHandler2 {
	public InstrTextElement(ConversionContext p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
