/*
 * Builds the 3D geometry of a bar chart once, in the constructor, and afterwards only passes
 * OpenGL calls on to the bars it made. The constructor assigns the category and value axes to X
 * and Y by bar direction. It scales each sample value into the chart's height or width using the
 * value axis range. It places each bar along the category direction and in depth from the layout
 * and metrics, and stores one BarRenderable per value. init, draw and update then run over that
 * list, each next to the matching base-class call.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.microedition.khronos.opengles.GL10;

/**
 * Class that represents the content of a Bar Chart.
 */
public final class BarChart extends GlChartBase implements GlChartElement {
	private BarChartContext chart;
	private ChartAxis axisX;
	private ChartAxis axisY;
	private ChartAxis plotArea;
	/**
	 * One entry per value in the sample table, in sample-major order; entries are only added in
	 * the constructor.
	 */
	private List<BarRenderable> bars;
	private Bar3DChart options;

	/**
	 * Initialize the chart. This does not initialize OpenGL.
	 * 
	 * @param chart
	 *            Parent chart drawer.
	 * @param options
	 *            Options for the plot.
	 */
	public BarChart(@Nonnull BarChartContext chart, @Nonnull Bar3DChart options) {
		super(chart, Checks.checkNotNull(options.getChartTitle()));
		this.chart = chart;
		this.options = options;

		// Manipulate the axes
		ChartAxis categoryAxis = Checks.checkNotNull(this.options
				.findCategoryAxis());
		ChartAxis valueAxis = Checks.checkNotNull(this.options
				.findValueAxis());
		SeriesAxis plotArea = this.options.findSeriesAxis();
		// Column bars stand on the category axis, so categories run along X and values along Y;
		// any other direction swaps them, and getAxisX/getAxisY report the swap.
		if (this.options.getDirection() == BarDirection.Column) {
			axisX = categoryAxis;
			axisY = valueAxis;
		} else {
			axisX = valueAxis;
			axisY = categoryAxis;
		}
		this.plotArea = plotArea;

		this.options.getShape();

		bars = new ArrayList<BarRenderable>();

		ChartData data = chartData;

		double[][] sampleValues = data.getValues();
		// Each value extent maps to pixels as size * (v - axisMin) / axisDelta; with a range of
		// 0..100 and a height of 200, the value 30 maps to 60. An empty range makes axisDelta
		// zero, and the double divisions then give infinite or NaN coordinates.
		AxisConstants.Range range = valueAxis.getRange(data);
		double axisMax = range.getMax();
		double axisMin = range.getMin();
		double axisDelta = axisMax - axisMin;

		final BarLayout layout = chart.getLayout();
		final BarMetrics metrics = chart.getMetrics();
		final int seriesCount = layout.getSeriesCount();
		final int categoryCount = layout.getCategoryCount();
		final BarGrouping grouping = this.options.getGrouping();

		double axisBase = categoryAxis.getBaseValue(data);
		// Height of the baseline that non-stacked column bars grow from; a range of -50..50, a
		// height of 200 and a base of 0 give 100, so positive bars rise from the middle.
		float baseHeight = (float) (metrics.getHeight() * ((axisBase - axisMin) / axisDelta));

		// Running positive and negative totals for the stacked groupings, indexed by seriesNum, so
		// positive values pile upward and negative ones pile downward independently; the compound
		// assignments narrow the double sums into these float arrays.
		float[] addedUp = new float[seriesCount];
		float[] subtracked = new float[seriesCount];

		if (this.options.getDirection() == BarDirection.Column) {
			for (int sampleNum = 0; sampleNum < sampleValues.length; ++sampleNum) {
				double[] sample = sampleValues[sampleNum];
				for (int seriesNum = 0; seriesNum < sample.length; ++seriesNum) {
					double seriesValue = sample[seriesNum];
					DataPoint dataPoint = this.chart.getSeriesData().getDataPoint(sampleNum,
							data.getId());
					// X of the place where the bar should be drawn.
					float drawX;
					// The gap around each group is gapWidth bar widths, half on each side.
					// Clustered example: bar width 10 and gap width 1.5 (categoryStart 15), 3
					// categories, seriesNum 1 and sampleNum 2 give (30 + 15) * 1 + 7.5 + 20 =
					// 72.5; other groupings put every sample of a series at one X, here 25 + 7.5 =
					// 32.5.
					float categoryStart = layout.getGapWidth() * metrics.getBarWidth();
					if (grouping == BarGrouping.Clustered) {
						drawX = (metrics.getBarWidth() * categoryCount + categoryStart) * seriesNum
								+ categoryStart / 2.0F + sampleNum * metrics.getBarWidth();
					} else {
						drawX = (metrics.getBarWidth() + categoryStart) * seriesNum + categoryStart / 2.0F;
					}

					float Z = computeBarOffset(grouping, metrics, layout, sampleNum);

					float topY;
					float bottomY;
					// Compute the top and bottom Y values.
					if (grouping == BarGrouping.Stacked
							|| grouping == BarGrouping.PercentStacked) {
						// With a range of 0..100, a height of 200, a running total of 20 and a
						// value of 30, bottomY is 40 and topY is 100, and the total becomes 50.
						if (seriesValue >= 0) {
							// Add the bar on top of previous items.
							float previous = addedUp[seriesNum];
							bottomY = (float) (metrics.getHeight() * ((previous - axisMin) / axisDelta));
							topY = (float) (metrics.getHeight() * ((previous
									+ seriesValue - axisMin) / axisDelta));
							addedUp[seriesNum] += seriesValue;
						} else {
							// Add the bar below previous items
							float previous = subtracked[seriesNum];
							topY = (float) (metrics.getHeight() * ((previous - axisMin) / axisDelta));
							bottomY = (float) (metrics.getHeight() * ((previous
									+ seriesValue - axisMin) / axisDelta));
							subtracked[seriesNum] += seriesValue;
						}
					} else {
						// Values at or above the base run from the baseline up to the value, and
						// values below it run from the value up to the baseline, so bottomY stays
						// below topY.
						if (seriesValue >= axisBase) {
							topY = (float) (metrics.getHeight() * ((seriesValue - axisMin) / axisDelta));
							bottomY = baseHeight;
						} else {
							topY = baseHeight;
							bottomY = (float) (metrics.getHeight() * ((seriesValue - axisMin) / axisDelta));
						}
					}
					// lb and rt are opposite corners of the bar's box, the back face sitting
					// barDepth further negative than Z.
					Point3 lb = new Point3(drawX, bottomY, Z);
					Point3 rt = new Point3(drawX + metrics.getBarWidth(), topY, Z - metrics.getBarDepth());
					bars.add(new BarRenderable(this.chart, dataPoint, lb, rt));
				}
			}
		} else {
			// Same arithmetic as the column branch with roles swapped: value extents map onto the
			// metrics width along X, and the category position drawX becomes the Y coordinate.
			for (int sampleNum = 0; sampleNum < sampleValues.length; ++sampleNum) {
				double[] sample = sampleValues[sampleNum];
				for (int seriesNum = 0; seriesNum < sample.length; ++seriesNum) {
					double seriesValue = sample[seriesNum];
					DataPoint dataPoint = this.chart.getSeriesData().getDataPoint(sampleNum,
							data.getId());

					float drawX;
					float categoryStart = layout.getGapWidth() * metrics.getBarWidth();
					if (grouping == BarGrouping.Clustered) {
						drawX = (metrics.getBarWidth() * categoryCount + categoryStart) * seriesNum
								+ categoryStart / 2.0F + sampleNum * metrics.getBarWidth();
					} else {
						drawX = (metrics.getBarWidth() + categoryStart) * seriesNum + categoryStart / 2.0F;
					}

					float Z = computeBarOffset(grouping, metrics, layout, sampleNum);
					float rightX;
					float leftX;
					// Compute the left and right X values.
					if (grouping == BarGrouping.Stacked
							|| grouping == BarGrouping.PercentStacked) {
						if (seriesValue >= 0) {
							// Add the bar on top of previous items.
							float previous = addedUp[seriesNum];
							leftX = (float) (metrics.getWidth() * ((previous - axisMin) / axisDelta));
							rightX = (float) (metrics.getWidth() * ((previous
									+ seriesValue - axisMin) / axisDelta));
							addedUp[seriesNum] += seriesValue;
						} else {
							// Add the bar below previous items
							float previous = subtracked[seriesNum];
							rightX = (float) (metrics.getWidth() * ((previous - axisMin) / axisDelta));
							leftX = (float) (metrics.getWidth() * ((previous
									+ seriesValue - axisMin) / axisDelta));
							subtracked[seriesNum] += seriesValue;

						}
					} else {
						// Here the base position is computed from axisBase against the width
						// instead of reusing baseHeight.
						if (seriesValue >= axisBase) {
							rightX = (float) (metrics.getWidth() * ((seriesValue - axisMin) / axisDelta));
							leftX = (float) (metrics.getWidth() * ((axisBase - axisMin) / axisDelta));
						} else {
							leftX = (float) (metrics.getWidth() * ((seriesValue - axisMin) / axisDelta));
							rightX = (float) (metrics.getWidth() * ((axisBase - axisMin) / axisDelta));
						}
					}
					Point3 lb = new Point3(leftX, drawX, Z);
					Point3 rt = new Point3(rightX, drawX + metrics.getBarWidth(), Z - metrics.getBarDepth());

					bars.add(new BarRenderable(this.chart, dataPoint, lb, rt));
				}
			}
		}
	}

	/**
	 * Depth of a bar's front face. Every grouping but Standard shares -0.5 * gap depth; Standard
	 * steps each sample back by one gap plus one bar depth, so gap depth 1.5 and bar depth 10 give
	 * -7.5 for sample 0 and -57.5 for sample 2.
	 */
	private static float computeBarOffset(BarGrouping grouping,
			final BarMetrics metrics, final BarLayout layout, int sampleNum) {
		float depthDistance = layout.getGapDepth() * metrics.getBarDepth();
		float baseOffset = -0.5f * depthDistance;
		if (grouping != BarGrouping.Standard) {
			return baseOffset;
		}
		return baseOffset - sampleNum * (depthDistance + metrics.getBarDepth());
	}

	@Override
	public final void init(GL10 gl) {
		super.init(gl);
		for (BarRenderable bar : bars) {
			bar.init(gl);
		}
	}

	@Override
	public final void draw(GL10 gl) {
		super.draw(gl);
		
		// Counter-clockwise faces are front and back faces are culled only while the bars draw;
		// culling is switched off afterwards so later drawing is unaffected.
		gl.glFrontFace(GL10.GL_CCW);
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);
		
		for (BarRenderable bar : bars) {
			bar.draw(gl);
		}
		
		gl.glDisable(GL10.GL_CULL_FACE);
	}

	@Override
	public final void update() {
		for (BarRenderable bar : bars) {
			bar.update();
		}
		super.update();
	}

	@Override
	@Nullable
	public final ChartAxis getAxisX() {
		return axisX;
	}

	@Override
	@Nullable
	public final ChartAxis getAxisY() {
		return axisY;
	}

	@Override
	@Nullable
	public final ChartAxis getPlotArea() {
		return plotArea;
	}

	@Override
	protected final GlChartElement getChartElement() {
		return this;
	}
}
