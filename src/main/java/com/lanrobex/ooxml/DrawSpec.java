package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DrawSpec {
	public LayoutContext getLayoutContext() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public StyleReference getStyleRef() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ChartContext getUnits() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
