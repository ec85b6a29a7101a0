package com.lanrobex.ooxml;

import java.util.Map;

/** "sin x y": x times the sine of the angle y (60000ths of a degree). */
public class SinFormula extends GeomFormula {
	private final FormulaOperand x;
	private final FormulaOperand y;

	public SinFormula(FormulaOperand x, FormulaOperand y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public double evaluate(Map<String, Double> guides, double w, double h) {
		double x = this.x.evaluate(guides, w, h);
		double y = this.y.evaluate(guides, w, h);
		return x * Math.sin(radians(y));
	}
}
