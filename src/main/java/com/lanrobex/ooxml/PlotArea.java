package com.lanrobex.ooxml;

/** The series axis (c:serAx) of a 3D chart, which spreads the series in depth. */
public class PlotArea extends ChartElement {
	protected PlotArea(int axisId, int crossAxisId, ChartAxis.AxisPosition position) {
		super(axisId, crossAxisId, position);
	}
}
