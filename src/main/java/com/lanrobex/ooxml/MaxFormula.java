package com.lanrobex.ooxml;

import java.util.Map;

/** "max x y": the larger of x and y. */
public class MaxFormula extends GeomFormula {
	private final FormulaOperand x;
	private final FormulaOperand y;

	public MaxFormula(FormulaOperand x, FormulaOperand y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public double evaluate(Map<String, Double> guides, double w, double h) {
		double x = this.x.evaluate(guides, w, h);
		double y = this.y.evaluate(guides, w, h);
		return Math.max(x, y);
	}
}
