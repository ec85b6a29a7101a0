package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TanFormula extends GeomFormula {
	public TanFormula(FormulaOperand p0, FormulaOperand p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
