package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class GuideOperand extends FormulaOperand {
	public GuideOperand(GuideConstant p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
