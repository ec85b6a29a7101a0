package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class MultiplyDivideFormula extends GeomFormula {
	public MultiplyDivideFormula(FormulaOperand p0, FormulaOperand p1, FormulaOperand p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
