package com.lanrobex.ooxml;

import java.util.Map;

/** A literal number in a guide formula. */
public class NumberOperand extends FormulaOperand {
	private final double value;

	public NumberOperand(double value) {
		this.value = value;
	}

	@Override
	public double evaluate(Map<String, Double> guides, double w, double h) {
		return value;
	}
}
