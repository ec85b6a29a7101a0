package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Atan2Formula extends GeomFormula {
	public Atan2Formula(FormulaOperand p0, FormulaOperand p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
