package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Camera2 {
	/** The per-point data of the drawn series. */
	public static class SeriesData {
		public DataPoint getDataPoint(int p0, int p1) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
	public BarLayout getLayout() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public BarMetrics getMetrics() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public SeriesData getSeriesData() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
