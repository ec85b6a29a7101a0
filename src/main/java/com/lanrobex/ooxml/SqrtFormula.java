package com.lanrobex.ooxml;

import java.util.Map;

/** "sqrt x": the square root of x. */
public class SqrtFormula extends GeomFormula {
	private final FormulaOperand x;

	public SqrtFormula(FormulaOperand x) {
		this.x = x;
	}

	@Override
	public double evaluate(Map<String, Double> guides, double w, double h) {
		double x = this.x.evaluate(guides, w, h);
		return Math.sqrt(x);
	}
}
