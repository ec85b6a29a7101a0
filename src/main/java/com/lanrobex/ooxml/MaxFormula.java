package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class MaxFormula extends GeomFormula {
	public MaxFormula(FormulaOperand p0, FormulaOperand p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
