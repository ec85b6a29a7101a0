package com.lanrobex.ooxml;

import java.util.Map;

/** "?: x y z": y when x is greater than 0, else z. */
public class ConditionalFormula extends GeomFormula {
	private final FormulaOperand x;
	private final FormulaOperand y;
	private final FormulaOperand z;

	public ConditionalFormula(FormulaOperand x, FormulaOperand y, FormulaOperand z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public double evaluate(Map<String, Double> guides, double w, double h) {
		double x = this.x.evaluate(guides, w, h);
		double y = this.y.evaluate(guides, w, h);
		double z = this.z.evaluate(guides, w, h);
		return x > 0 ? y : z;
	}
}
