package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NumberOperand extends FormulaOperand {
	public NumberOperand(double p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
