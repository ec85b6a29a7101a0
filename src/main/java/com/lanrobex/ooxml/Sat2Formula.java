package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Sat2Formula extends GeomFormula {
	public Sat2Formula(FormulaOperand p0, FormulaOperand p1, FormulaOperand p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
