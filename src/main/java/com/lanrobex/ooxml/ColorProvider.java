package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ColorProvider {
	DataPoint background();
	DataPoint borderFill(int p0, int p1);
	public default DataPoint getFillRef(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default RenderContext getLineStyleRef(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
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
	public default DataPoint getSeriesColor(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default RenderContext lineFill(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	DataPoint markerBorder(int p0, int p1);
	RenderContext markerFill(int p0, int p1);
	RenderContext secondaryText();
	RenderContext text();
	RenderContext textShade();
}
