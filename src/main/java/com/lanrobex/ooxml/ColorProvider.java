package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ColorProvider {
	DataPoint background();
	DataPoint borderFill(int p0, int p1);
	/** The fill of series i of n: the per-series accent fill borderFill gives. */
	public default DataPoint getFillRef(int i, int n) {
		return borderFill(i, n);
	}
	/** The line of series i of n. */
	public default RenderContext getLineStyleRef(int i, int n) {
		return lineFill(i, n);
	}
	public default RenderContext getAxisLineStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default RenderContext getMajorGridStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default RenderContext getMinorGridStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default RenderContext getMaximum() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default RenderContext getMinimum() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	/** The colour of series i of n in a legend or a pie: the same fill as getFillRef. */
	public default DataPoint getSeriesColor(int i, int n) {
		return getFillRef(i, n);
	}
	RenderContext lineFill(int i, int n);
	DataPoint markerBorder(int p0, int p1);
	RenderContext markerFill(int p0, int p1);
	RenderContext secondaryText();
	RenderContext text();
	RenderContext textShade();
}
