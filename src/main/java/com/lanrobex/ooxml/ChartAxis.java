package com.lanrobex.ooxml;


/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ChartAxis {
	AxisConstants.LabelAnchor calculateLabelAnchor(ChartData p0);
	double calculateValue(ChartData p0);
	public default double getBaseValue(ChartData p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default AxisConstants.Range getRange(ChartData p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	boolean hasDataFormula();
	boolean hasHighFormula();
	RenderContext resolveMaximum(ColorProvider p0);
	RenderContext resolveMinimum(ColorProvider p0);
	public enum AxisPosition {
		Bottom, Left, Right, Top;
	}
}
