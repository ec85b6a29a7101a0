package com.lanrobex.ooxml;

/** What the bars of an OpenGL chart are laid out and coloured by: bar layout, sizes and series styles. */
public class BarChartContext {
	private final DrawSpec spec;
	private final BarLayout layout;
	private final BarMetrics metrics;
	private final SeriesData seriesData;

	protected BarChartContext(DrawSpec spec, BarLayout layout, BarMetrics metrics) {
		this.spec = spec;
		this.layout = layout;
		this.metrics = metrics;
		this.seriesData = new SeriesData(spec.colors);
	}

	/** The per-point data of the drawn series. */
	public static class SeriesData {
		private final ColorProvider colors;

		SeriesData(ColorProvider colors) {
			this.colors = colors;
		}

		/** The fill of series i of n, the chart style's colour for it. */
		public DataPoint getDataPoint(int i, int n) {
			return colors.borderFill(i, n);
		}
	}

	public DrawSpec getSpec() {
		return spec;
	}

	public BarLayout getLayout() {
		return layout;
	}

	public BarMetrics getMetrics() {
		return metrics;
	}

	public SeriesData getSeriesData() {
		return seriesData;
	}
}
