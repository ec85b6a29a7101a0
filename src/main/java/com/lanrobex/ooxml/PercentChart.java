/*
 * A bar plot scaled to percent. updateLayout fixes the top of the value axis at 100 with ticks
 * every 10, and takes the bottom from maxPercentNegative. It takes the x range from the series'
 * smallest and largest X, and labels values as truncated integers followed by "%".
 */
package com.lanrobex.ooxml;

public final class PercentChart extends FormattedBarBase {
	public PercentChart(Workbook workbook) {
		super(workbook);
		this.roundUp = false;
		this.reversed = true;
	}

	@Override
	public final void updateLayout() {
		// Everything is reset first, so a null series list leaves all ranges at 0; the first
		// non-null series seeds minIndex and maxIndex.
		this.maxValue = 0.0D;
		this.minValue = 0.0D;
		this.maxIndex = 0.0D;
		this.minIndex = 0.0D;
		if (series == null) {
			return;
		}
		boolean first = true;
		for (int i = 0; i < series.size(); ++i) {
			PlotDataSeries dataSeries = series.get(i);
			if (dataSeries != null) {
				if (first || this.minIndex > dataSeries.getMinX()) {
					this.minIndex = dataSeries.getMinX();
				}

				if (first || this.maxIndex < dataSeries.getMaxX())
					this.maxIndex = dataSeries.getMaxX();
				first = false;
			}
		}
		this.minValue = maxPercentNegative();
		this.maxValue = 100.0D;
		this.tickInterval = 10.0D;
		layoutPlotRect();
		extendMinValue();
		computeBarWidth();
		layoutBars();
	}

	@Override
	protected final void drawSeriesItem(SeriesRenderer renderer,
			ChartCanvas chartCanvas) {
		if (renderer != null)
			renderer.renderOverlay(chartCanvas, series);
	}

	@Override
	public final String formatValue(double value) {
		// The cast truncates toward zero, so 37.9 gives "37%" and -12.5 gives "-12%".
		String label = String.valueOf(Integer.toString((int) value));
		return String.valueOf(label).concat("%");
	}
}
