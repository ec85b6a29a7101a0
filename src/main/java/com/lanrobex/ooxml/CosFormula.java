package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CosFormula extends GeomFormula {
	public CosFormula(FormulaOperand p0, FormulaOperand p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
