package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PinFormula extends GeomFormula {
	public PinFormula(FormulaOperand p0, FormulaOperand p1, FormulaOperand p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
