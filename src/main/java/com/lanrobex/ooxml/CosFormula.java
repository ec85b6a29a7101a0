package com.lanrobex.ooxml;

import java.util.Map;

/** "cos x y": x times the cosine of the angle y (60000ths of a degree). */
public class CosFormula extends GeomFormula {
	private final FormulaOperand x;
	private final FormulaOperand y;

	public CosFormula(FormulaOperand x, FormulaOperand y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public double evaluate(Map<String, Double> guides, double w, double h) {
		double x = this.x.evaluate(guides, w, h);
		double y = this.y.evaluate(guides, w, h);
		return x * Math.cos(radians(y));
	}
}
