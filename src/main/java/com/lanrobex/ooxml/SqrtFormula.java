package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SqrtFormula extends GeomFormula {
	public SqrtFormula(FormulaOperand p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
