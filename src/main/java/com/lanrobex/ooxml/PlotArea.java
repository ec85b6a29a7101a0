package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. The series axis (c:serAx) of a 3-D chart. */
public class PlotArea extends ChartElement {
	protected PlotArea(int p0, int p1, ChartAxis.AxisPosition p2) {
		super(p0, p1, p2);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
