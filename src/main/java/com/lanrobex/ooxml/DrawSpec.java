package com.lanrobex.ooxml;

/**
 * What an OpenGL chart draws with: the theme its style references resolve in, the colours of the
 * chart's text style, its units, and the chart's default series colours.
 */
public class DrawSpec {
	StyleReference styleRef;
	LayoutContext layoutContext;
	ChartContext units;
	ColorProvider colors;

	public LayoutContext getLayoutContext() {
		return layoutContext;
	}

	public StyleReference getStyleRef() {
		return styleRef;
	}

	public ChartContext getUnits() {
		return units;
	}
}
