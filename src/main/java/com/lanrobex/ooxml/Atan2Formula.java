package com.lanrobex.ooxml;

import java.util.Map;

/** "at2 x y": the angle of the point (x, y), in 60000ths of a degree. */
public class Atan2Formula extends GeomFormula {
	private final FormulaOperand x;
	private final FormulaOperand y;

	public Atan2Formula(FormulaOperand x, FormulaOperand y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public double evaluate(Map<String, Double> guides, double w, double h) {
		double x = this.x.evaluate(guides, w, h);
		double y = this.y.evaluate(guides, w, h);
		return angle(Math.atan2(y, x));
	}
}
