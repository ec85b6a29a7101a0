package com.lanrobex.ooxml;

import java.util.Map;

/** A built-in guide (w, h, ss, wd2, cd4, ...) as an operand. */
public class GuideOperand extends FormulaOperand {
	private final GuideConstant constant;

	public GuideOperand(GuideConstant constant) {
		this.constant = constant;
	}

	@Override
	public double evaluate(Map<String, Double> guides, double w, double h) {
		return constant.evaluate(w, h);
	}
}
