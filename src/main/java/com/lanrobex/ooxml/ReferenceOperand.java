package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ReferenceOperand extends FormulaOperand {
	public ReferenceOperand(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
