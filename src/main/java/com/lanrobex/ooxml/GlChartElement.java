package com.lanrobex.ooxml;

/** An OpenGL chart drawer seen through its axes and plot area. */
public interface GlChartElement {
	ChartAxis getAxisX();

	ChartAxis getAxisY();

	ChartAxis getPlotArea();
}
