package com.lanrobex.ooxml;

/** The series axis (c:serAx) of a 3D chart, which spreads the series in depth. */
public class SeriesAxis extends ChartElement {
	protected SeriesAxis(int axisId, int crossAxisId, ChartAxis.AxisPosition position) {
		super(axisId, crossAxisId, position);
	}
}
