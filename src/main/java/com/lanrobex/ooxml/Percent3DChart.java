/*
 * Lays out and draws a chart whose value axis is fixed to percentages. updateLayout takes the
 * index range from the non-null series, sets the value range from maxPercentNegative() up to 100
 * with a tick every 10, then runs the plot, bar width and bar layout passes. While dirty,
 * drawAllSeries draws in two passes over the series, in the direction set by reversed; otherwise
 * it hands drawing to the superclass. formatValue turns axis values into whole-percent labels.
 */
package com.lanrobex.ooxml;

/**
 * Layout whose values are shown as percentages.
 */
public class Percent3DChart extends FormattedLineBase {

	/**
	 * reversed starts true, so stacked drawing walks the series list from last to first.
	 */
	public Percent3DChart(Workbook chart) {
		super(chart);
		this.compact = false;
		this.reversed = true;
	}

	/**
	 * Recomputes the index range and value scale from the current series, then lays out the plot
	 * and its bars from them.
	 */
	@Override
	public final void updateLayout() {

		// The index range is taken from the series. A null list leaves all four values at zero and
		// skips the scale, tick, label and layout passes.
		this.maxValue = 0.0D;
		this.minValue = 0.0D;
		this.maxIndex = 0.0D;
		this.minIndex = 0.0D;

		if (this.series == null) {
			return;
		}

		// The first flag lets the first non-null series seed both bounds, even when later values
		// are all larger or all smaller than the zero the fields were reset to. Null entries are
		// skipped and never clear the flag.
		PlotDataSeries dataseries = null;
		boolean first = true;
		int i = 0;
		for (; i < this.series.size(); i++) {
			dataseries = this.series.get(i);

			if (dataseries == null) {
				continue;
			}

			if (first || this.minIndex > dataseries.getMinX()) {
				this.minIndex = dataseries.getMinX();
			}

			if (first || this.maxIndex < dataseries.getMaxX()) {
				this.maxIndex = dataseries.getMaxX();
			}
			first = false;

		}

		// The value range does not depend on the data's magnitudes: the top is always 100 and
		// ticks fall every 10. For example, if maxPercentNegative() returns -30, the axis runs
		// from -30 to 100.
		this.minValue = this.maxPercentNegative();
		this.maxValue = 100d;
		this.tickInterval = 10d;

		// These calls come last, so each of them sees the final index range, value range and tick
		// interval set above.
		this.layoutPlotRect();
		this.extendMinValue();
		this.computeBarWidth();
		this.layoutBars();
	}

	/**
	 * Leaves tickSize unchanged for an argument of 1 or less; otherwise divides it by 3 on each
	 * call, so 9 becomes 3.
	 */
	@Override
	final void scaleTickSize(int i) {
		if (i <= 1) {
			return;
		} else {
			this.tickSize /= 3F;
		}
	}

	/**
	 * Draws only the overlay of one series and hands it the whole series list; a null renderer
	 * draws nothing.
	 */
	@Override
	protected final void drawSeriesItem(SeriesRenderer renderItem,
			ChartCanvas drawer) {

		if (renderItem != null) {
			renderItem.renderOverlay(drawer, this.series);
		}

	}

	/**
	 * Draws the outlines of every bar series first, then their overlays.
	 */
	@Override
	protected final void drawAllSeries(ChartCanvas drawer) {
		// Each pass skips null series and any series whose renderer is not a BarRenderer. Every
		// outline is drawn before any overlay, so no later outline can paint over an overlay of
		// another series.
		if (this.dirty) {

			int seriesCount;
			int i;

			// The passes run only while assertsOff is nonzero.
			if (assertsOff != 0) {
				if (this.series != null) {

					seriesCount = this.series.size();

					// reversed sets the direction of both passes alike.
					if (this.reversed) {

						for (i = seriesCount - 1; i >= 0; i--) {

							PlotDataSeries dataSeries = this.series.get(i);

							if (dataSeries == null) {
								continue;
							}

							SeriesRenderer renderItem = dataSeries.getRenderer();

							if (renderItem != null
									&& renderItem instanceof BarRenderer) {
								((BarRenderer) renderItem).drawBarStackOutlines(drawer,
										this.series);
							}
						}

						for (i = seriesCount - 1; i >= 0; i--) {

							PlotDataSeries dataSeries = this.series.get(i);

							if (dataSeries == null) {
								continue;
							}

							SeriesRenderer renderItem = dataSeries.getRenderer();

							if (renderItem != null
									&& renderItem instanceof BarRenderer) {
								((BarRenderer) renderItem).renderOverlay(drawer,
										this.series);
							}
						}

						return;
					} else {

						for (i = 0; i < seriesCount; i++) {

							PlotDataSeries dataSeries = this.series.get(i);

							if (dataSeries == null) {
								continue;
							}

							SeriesRenderer renderItem = dataSeries.getRenderer();

							if (renderItem != null
									&& renderItem instanceof BarRenderer) {
								((BarRenderer) renderItem).drawBarStackOutlines(drawer,
										this.series);
							}
						}

						for (i = 0; i < seriesCount; i++) {

							PlotDataSeries dataSeries = this.series.get(i);

							if (dataSeries == null) {
								continue;
							}

							SeriesRenderer renderItem = dataSeries.getRenderer();

							if (renderItem != null
									&& renderItem instanceof BarRenderer) {
								((BarRenderer) renderItem).renderOverlay(drawer,
										this.series);
							}
						}

						return;
					}
				}
			} else if (drawer == null) {
				throw new AssertionError();
			}
		} else {
			// When the layout is not dirty, the superclass draws the series.
			super.drawAllSeries(drawer);
			return;
		}
	}

	/**
	 * The int cast truncates toward zero, so 42.9 gives "42%" and -3.7 gives "-3%".
	 */
	@Override
	public final String formatValue(double d) {
		String s1 = Integer.toString((int) d);

		return new StringBuilder(String.valueOf(s1)).append("%").toString();
	}

	/**
	 * Set once from desiredAssertionStatus: 0 when assertions are enabled for this class, 1 when
	 * they are disabled.
	 */
	static private int assertsOff;
	static {
		if (Percent3DChart.class.desiredAssertionStatus()) {
			assertsOff = 0;
		} else {
			assertsOff = 1;
		}
	}
}
