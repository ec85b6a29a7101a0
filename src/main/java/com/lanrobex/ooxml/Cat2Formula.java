package com.lanrobex.ooxml;

import java.util.Map;

/** "cat2 x y z": x times the cosine of the angle of the point (y, z). */
public class Cat2Formula extends GeomFormula {
	private final FormulaOperand x;
	private final FormulaOperand y;
	private final FormulaOperand z;

	public Cat2Formula(FormulaOperand x, FormulaOperand y, FormulaOperand z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public double evaluate(Map<String, Double> guides, double w, double h) {
		double x = this.x.evaluate(guides, w, h);
		double y = this.y.evaluate(guides, w, h);
		double z = this.z.evaluate(guides, w, h);
		return x * Math.cos(Math.atan2(z, y));
	}
}
