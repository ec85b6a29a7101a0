package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Axis {
	public Object crossMode;
	public LayoutContainer layout;
	public CharProps textProperties;
	public Object tickLabelMode;
	public PropertyContext getDataFormula() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertyContext getHighFormula() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertyContext getLowFormula() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object hasDataFormula() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object hasHighFormula() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
