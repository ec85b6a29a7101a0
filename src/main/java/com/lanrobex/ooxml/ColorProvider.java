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
	public default ThemeStyleReference getLineStyleRef(int i, int n) {
		return lineFill(i, n);
	}
	ThemeStyleReference getAxisLineStyle();
	ThemeStyleReference getMajorGridStyle();
	ThemeStyleReference getMinorGridStyle();
	/** The line an axis's minor gridlines fall back to (ChartElement.resolveMaximum). */
	ThemeStyleReference getMaximum();
	/** The line an axis's major gridlines fall back to (ChartElement.resolveMinimum). */
	ThemeStyleReference getMinimum();
	/** The colour of series i of n in a legend or a pie: the same fill as getFillRef. */
	public default DataPoint getSeriesColor(int i, int n) {
		return getFillRef(i, n);
	}
	ThemeStyleReference lineFill(int i, int n);
	DataPoint markerBorder(int i, int n);
	ThemeStyleReference markerFill(int i, int n);
	ThemeStyleReference secondaryText();
	ThemeStyleReference text();
	ThemeStyleReference textShade();
}
