package com.lanrobex.ooxml;

import java.util.Map;

/** "abs x": the absolute value of x. */
public class AbsFormula extends GeomFormula {
	private final FormulaOperand x;

	public AbsFormula(FormulaOperand x) {
		this.x = x;
	}

	@Override
	public double evaluate(Map<String, Double> guides, double w, double h) {
		double x = this.x.evaluate(guides, w, h);
		return Math.abs(x);
	}
}
