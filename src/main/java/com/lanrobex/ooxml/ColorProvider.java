package com.lanrobex.ooxml;

/** The default fills, lines and text colours of a chart by its style number (ThemeColorPalette). */
public interface ColorProvider {
	DataPoint background();
	DataPoint borderFill(int i, int n);
	/** The fill of series i of n: the per-series accent fill borderFill gives. */
	public default DataPoint getFillRef(int i, int n) {
		return borderFill(i, n);
	}
	/** The line of series i of n. */
	public default RenderContext getLineStyleRef(int i, int n) {
		return lineFill(i, n);
	}
	RenderContext getAxisLineStyle();
	RenderContext getMajorGridStyle();
	RenderContext getMinorGridStyle();
	/** The line an axis's minor gridlines fall back to (ChartElement.resolveMaximum). */
	RenderContext getMaximum();
	/** The line an axis's major gridlines fall back to (ChartElement.resolveMinimum). */
	RenderContext getMinimum();
	/** The colour of series i of n in a legend or a pie: the same fill as getFillRef. */
	public default DataPoint getSeriesColor(int i, int n) {
		return getFillRef(i, n);
	}
	RenderContext lineFill(int i, int n);
	DataPoint markerBorder(int i, int n);
	RenderContext markerFill(int i, int n);
	RenderContext secondaryText();
	RenderContext text();
	RenderContext textShade();
}
