package com.lanrobex.ooxml;

import java.util.Map;

/** A guide or adjust value named in the shape (adj, adj1, a guide before this one); unknown is 0. */
public class ReferenceOperand extends FormulaOperand {
	private final String name;

	public ReferenceOperand(String name) {
		this.name = name;
	}

	@Override
	public double evaluate(Map<String, Double> guides, double w, double h) {
		Double v = guides != null ? guides.get(name) : null;
		return v != null ? v : 0;
	}
}
