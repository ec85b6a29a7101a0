package com.lanrobex.ooxml;

/** The camera of a 3D bar chart: its renderer gives both the bar layout and the bar sizes. */
public class CameraController extends BarChartContext {
	public CameraController(DrawSpec spec, ChartGLRenderer layout, ChartGLRenderer metrics) {
		super(spec, layout, metrics);
	}
}
