package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ModFormula extends GeomFormula {
	public ModFormula(FormulaOperand p0, FormulaOperand p1, FormulaOperand p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
