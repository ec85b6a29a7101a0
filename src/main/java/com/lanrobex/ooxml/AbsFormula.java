package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AbsFormula extends GeomFormula {
	public AbsFormula(FormulaOperand p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
