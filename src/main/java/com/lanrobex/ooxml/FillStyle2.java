package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FillStyle2 extends Element2 {
	public void addFormula(Formula p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
