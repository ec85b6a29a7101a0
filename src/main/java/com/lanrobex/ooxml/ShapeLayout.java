package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeLayout {
	public ComponentFactory getComponentFactory() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LayoutContext getContext() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ChartModel getStyleSet() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
