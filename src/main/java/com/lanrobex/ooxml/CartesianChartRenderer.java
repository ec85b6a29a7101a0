/*
 * Renders a two-dimensional bar or column chart onto an Android Canvas, with up to two chart
 * groups (primary and secondary), each holding its own SeriesGeometry. Layout runs first:
 * layoutTextBounds, layoutLegendBounds and layoutBounds fix the legend rectangle and the plot
 * rectangle `bounds`. Then computeTickGeometry and computeBarGeometry fill each geometry with
 * pixel positions for value-axis gridlines, category edges and bar corners. That order matters
 * because the geometry methods do nothing while bounds is null, and bar coordinates go into arrays
 * that computeTickGeometry allocates. draw paints the frame, then per group the gridlines, axis
 * lines and labels, and bars last.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public final class CartesianChartRenderer extends LegendRenderer {
	/**
	 * Pixel-space cache for one chart group, written by computeTickGeometry, computeBarGeometry
	 * and layoutStackedSeries, and read by the draw methods. For bars, barCoordA and barCoordC are
	 * the two edges along the category axis, barCoordB is the baseline at the crossing value, and
	 * barCoordD is the end that represents the data value. In Bar direction B and D are x values
	 * and A and C are y values; in Column direction the roles swap.
	 */
	public final class SeriesGeometry {
		/**
		 * Number of series rows in the chart values; it sizes the outer bar arrays and the
		 * per-series paint arrays in drawBars.
		 */
		int labelCount;
		/**
		 * Number of category labels, which is the count of bars per series that drawBars tries to
		 * draw.
		 */
		int categoryCount;
		/**
		 * Major value-axis positions; one entry per major tick, filled by computeTickGeometry.
		 */
		double[] gridX;
		double[] gridY;
		/**
		 * Minor value-axis positions; one entry per minor tick.
		 */
		double[] tickX;
		double[] tickY;
		/**
		 * Category boundary positions; labelCount + 1 entries, so both outer edges of the category
		 * axis are included.
		 */
		double[] edgeX;
		double[] edgeY;
		/**
		 * Half-category positions; 2 * labelCount entries, starting at the first edge and stepping
		 * half a category each time.
		 */
		double[] minorEdgeX;
		double[] minorEdgeY;
		double[][] barCoordA;
		double[][] barCoordB;
		double[][] barCoordC;
		double[][] barCoordD;
		/**
		 * Paints created by the grid drawing methods on each draw and kept here with the geometry.
		 */
		Paint xGridPaint;
		Paint xTickPaint;
		Paint yGridPaint;
		Paint yTickPaint;
		/**
		 * Tick styles default to Cross; the two "Tick" fields come from the value axis (major and
		 * minor marks), the two "Mark" fields from the category axis, and each is overwritten only
		 * when the axis supplies a non-null style.
		 */
		AxisConstants.TickStyle xTickDirection = AxisConstants.TickStyle.Cross;
		AxisConstants.TickStyle yTickDirection = AxisConstants.TickStyle.Cross;
		AxisConstants.TickStyle xMarkDirection = AxisConstants.TickStyle.Cross;
		AxisConstants.TickStyle yMarkDirection = AxisConstants.TickStyle.Cross;
	}
	
	/**
	 * Null while the shape has no primary chart; the same holds for secondSeries and the secondary
	 * chart.
	 */
	private SeriesGeometry firstSeries;
	private SeriesGeometry secondSeries;

	public CartesianChartRenderer(ChartContext context, SlideBase model,
			ChartShape shape, ChartListener listener) {
		super(context, model, shape, listener);
		// Legend bounds are laid out before layoutBounds because several legend positions place
		// the plot relative to legendBounds.
		layoutTextBounds();
		layoutLegendBounds();
		layoutBounds();
		// initialize chart geometry
		Bar2DChart chart = (Bar2DChart) this.shape;
		// Each present chart group gets a fresh geometry container and its ticks and bars
		// computed.
		if (chart.getPrimaryChart() != null) {

			// create series geometry container
			firstSeries = new SeriesGeometry();

			// compute axis and bar geometry
			computeTickGeometry(chart.getPrimaryChart(), firstSeries);
			// computeBarGeometry must follow computeTickGeometry, since the bar coordinate arrays
			// it fills are allocated there.
			computeBarGeometry(chart.getPrimaryChart(), firstSeries);
		}
		if (chart.getSecondaryChart() != null) {

			secondSeries = new SeriesGeometry();

			computeTickGeometry(chart.getSecondaryChart(), secondSeries);
			// The secondary group uses the same two-step computation, written into its own
			// container so the groups do not overwrite each other.
			computeBarGeometry(chart.getSecondaryChart(), secondSeries);
		}
	}

	/**
	 * Recomputes the whole layout when the renderer is attached, in the same order as the
	 * constructor. It reuses the geometry containers the constructor created instead of making new
	 * ones.
	 */
	@Override
	public final void onAttached() {
		super.onAttached();
		layoutTextBounds();
		layoutLegendBounds();
		layoutBounds();
		// compute axis and bar geometry
		Bar2DChart chart = (Bar2DChart) this.shape;
		if (chart.getPrimaryChart() != null) {
			computeTickGeometry(chart.getPrimaryChart(), firstSeries);
			computeBarGeometry(chart.getPrimaryChart(), firstSeries);
		}
		if (chart.getSecondaryChart() != null) {
			computeTickGeometry(chart.getSecondaryChart(), secondSeries);
			computeBarGeometry(chart.getSecondaryChart(), secondSeries);
		}
	}

	/**
	 * Computes the plot rectangle `bounds`. When the shape carries no bar settings, the rectangle
	 * is derived from default axis specs and from where the legend sits; otherwise the parent's
	 * layout is used unchanged.
	 */
	@Override
	public final void layoutBounds() {

		if (shape.getBarSettings() == null) {

			float scaledWith = getScaledWidth();
			float scaledHeight = getScaledHeight();

			LayoutSettings.DEFAULTS.get(3001);
			LayoutSettings.DEFAULTS.get(3002);
			LayoutSettings.DEFAULTS.get(3003);
			// The axis specs give a LayoutMode, and the spacings give a fraction of the scaled
			// width or height, used below to find the right and bottom edges.
			AxisSpec xAxisSpec = (AxisSpec) LayoutSettings.DEFAULTS.get(3004);
			AxisSpec yAxisSpec = (AxisSpec) LayoutSettings.DEFAULTS.get(3005);

			AxisSpacing xAxisSpacing = (AxisSpacing) LayoutSettings.DEFAULTS.get(3008);
			AxisSpacing yAxisSpacing = (AxisSpacing) LayoutSettings.DEFAULTS.get(3009);

			Bar2DChart chart = (Bar2DChart) shape;

			SeriesStyles seriesStyles = shape.getDateAxes();
			// No legend: the plot starts right of the widest value label and 6% of the height
			// below the top.
			if (seriesStyles == null) {
				float startX = measureLabelWidth(chart.getPrimaryChart());
				chart.getPrimaryChart();
				float startY = getTopOffset();
				float xEnd;
				// yEnd starts at 0 because the following switch has no default, so an unexpected
				// mode leaves the bottom edge at 0.
				float yEnd = 0;

				// Edge treats the spacing as an absolute fraction of the width, Factor as a length
				// added to startX. With width 1000, spacing 0.8 and startX 60, Edge gives a right
				// edge of 800 and Factor gives 860.
				switch ((LayoutMode) xAxisSpec.getValue()) {
				case Edge:
					xEnd = xAxisSpacing.getValue() * scaledWith;
					break;
				case Factor:
					xEnd = startX + xAxisSpacing.getValue() * scaledWith;
					break;
				default:
					xEnd = 0;
					break;
				}

				// height - max scale
				switch ((LayoutMode) yAxisSpec.getValue()) {
				case Edge:
					yEnd = yAxisSpacing.getValue() * scaledHeight;
					break;
				case Factor:
					yEnd = startY + yAxisSpacing.getValue() * scaledHeight;
					break;
				}
				this.bounds = new RectF(startX, startY, xEnd, yEnd);
			} else {
				// With a legend, each legend position reserves room on its side; rightOffset
				// defaults to the full scaled width.
				float startX = 0;
				float rightOffset = scaledWith;
				float topOffset;
				float bottomOffset;
				switch (shape.getDateAxes().getPosition()) {
				// Legend below: the plot takes 70% of the height starting 5% down, so with height
				// 500 it spans y 25 to 375.
				case Bottom:
					startX = measureLabelWidth(chart.getPrimaryChart());
					topOffset = scaledHeight * 0.05f;
					bottomOffset = scaledHeight * 0.7f + topOffset;
					break;

				// Legend at top right: the plot stops 2.3% of the width left of the legend and
				// starts 5% of the height below the legend's bottom, then takes 52.2% of the
				// height.
				case TopRight:
					startX = measureLabelWidth(chart.getPrimaryChart());
					rightOffset = legendBounds.left - scaledWith * 0.023f;
					topOffset = legendBounds.bottom + 0.05f * scaledHeight;
					bottomOffset = scaledHeight * 0.522f + topOffset;
					break;

				// Legend on the left: the plot starts after the legend's right edge, a 1.5% gap
				// and the widest value label, and the right and bottom edges follow the same
				// Edge/Factor rules as the no-legend case.
				case Left:
					startX = legendBounds.right + getScaledWidth() * 0.015f
							+ measureLabelWidth(chart.getPrimaryChart());

					switch ((LayoutMode) xAxisSpec.getValue()) {
					case Edge:
						rightOffset = xAxisSpacing.getValue() * scaledWith;
						break;
					case Factor:
						rightOffset = startX + xAxisSpacing.getValue() * scaledWith;
						break;
					default:
						rightOffset = 0;
						break;
					}

					// height - max scale
					chart.getPrimaryChart();
					topOffset = getTopOffset();

					switch ((LayoutMode) yAxisSpec.getValue()) {
					case Edge:
						bottomOffset = yAxisSpacing.getValue() * scaledHeight;
						break;
					case Factor:
						bottomOffset = topOffset + yAxisSpacing.getValue() * scaledHeight;
						break;
					default:
						bottomOffset = 0;
						break;
					}
					break;

				// Legend on the right: the plot ends 2.3% of the width before the legend's left
				// edge, while the height uses the Edge/Factor rule.
				case Right:
					startX = measureLabelWidth(chart.getPrimaryChart());
					rightOffset = legendBounds.left - getScaledWidth() * 0.023f;

					chart.getPrimaryChart();
					topOffset = getTopOffset();

					switch ((LayoutMode) yAxisSpec.getValue()) {
					case Edge:
						bottomOffset = yAxisSpacing.getValue() * scaledHeight;
						break;
					case Factor:
						bottomOffset = topOffset + yAxisSpacing.getValue() * scaledHeight;
						break;
					default:
						bottomOffset = 0;
						break;
					}
					break;

				// Legend on top: the plot begins 5% of the height below the legend and takes 70%
				// of the height.
				case Top:
					startX = measureLabelWidth(chart.getPrimaryChart());
					topOffset = legendBounds.bottom + 0.05f * scaledHeight;
					bottomOffset = scaledHeight * 0.7f + topOffset;
					break;

				// Any other position yields a degenerate rectangle anchored at startX with zero
				// right, top and bottom.
				default:
					rightOffset = 0;
					bottomOffset = 0;
					topOffset = 0;
					break;
				}
				this.bounds = new RectF(startX, topOffset, rightOffset,
						bottomOffset);
			}
		} else {
			super.layoutBounds();
		}
	}

	/**
	 * Computes legendBounds for the shape's legend. It returns without change when there is no
	 * legend and defers to the parent when the legend has a font. Otherwise it measures each
	 * category label in its entry's font to size and place the box.
	 */
	@Override
	public final void layoutLegendBounds() {
		if (shape.getDateAxes() == null) {
			return;
		}
		if (shape.getDateAxes().font != null) {
			super.layoutLegendBounds();
			return;
		}
		
		// textWidth sums all label widths, textHeight keeps the tallest line height, and
		// biggestOnlyText keeps the widest single label.
		float textWidth = 0;
		float textHeight = 0;
		float biggestText = 0;
		float biggestOnlyText = 0;
		String[] categoriesLabels = shape.getChartTitle().getCategoryLabels();
		for (int i = 0; i < categoriesLabels.length; i++) {
			// Each entry's font is applied before measuring, so widths reflect per-entry styles.
			applyFontStyle(shape.getDateAxes().findEntry(i));
			textWidth += getContext().getTextMeasurer().measureText(
					categoriesLabels[i]);
			if (textHeight < getContext().getTextMeasurer().getLineHeight())
				textHeight = getContext().getTextMeasurer().getLineHeight();
			if (biggestOnlyText < getContext().getTextMeasurer()
					.measureText(categoriesLabels[i]))
				biggestOnlyText = getContext().getTextMeasurer()
						.measureText(categoriesLabels[i]);
		}

		// Half the tallest line height serves as a per-entry allowance in the widths and heights
		// below.
		biggestText = textHeight * 0.5f;
		float startX = 0;
		float startY = 0;
		float endX = 0;
		float endY = 0;

		switch (shape.getDateAxes().getPosition()) {

		// Legend below the plot: the box ends 3.5% above the bottom edge and is half a line plus
		// 6% of the height tall. Its width adds 3.8% of the width per gap (entries + 1), 2% per
		// entry, all text, and the half-line allowance per entry. With width 1000, three labels
		// totalling 150 px and line height 20, that is 152 + 60 + 150 + 30 = 392, centred from 304
		// to 696.
		case Bottom:

			endY = getScaledHeight() - 0.035f * getScaledHeight();
			startY = endY - biggestText - 0.03f * getScaledHeight() * 2;

			endX = (0.038f * getScaledWidth())
					* (categoriesLabels.length + 1)
					+ 0.02f * getScaledWidth() * (categoriesLabels.length)
					+ textWidth
					+ (biggestText * categoriesLabels.length);

			// startX briefly holds the total width so it can be centred; endX then becomes startX
			// plus that width.
			startX = endX;
			startX = (getScaledWidth() - startX) / 2;
			endX = startX + endX;
			legendBounds = new RectF(startX, startY, endX, endY);
			break;

		// Legend on the left: the box is 2% in from the edge and as wide as margins, the allowance
		// and the widest label. Each entry adds 8% of the height plus the allowance, and the block
		// is centred vertically.
		case Left:

			startX = 0.02f * getScaledWidth();
			endX = startX + 0.02f * getScaledWidth() + biggestText
					+ 0.02f * getScaledWidth() + biggestOnlyText;

			endY = 0.08f * getScaledHeight() * categoriesLabels.length
					+ (biggestText * categoriesLabels.length);

			startY = (getScaledHeight() - endY) / 2;
			endY = endY + startY;

			legendBounds = new RectF(startX, startY, endX, endY);

			break;
		// Legend on the right: startY first holds the total height and endY the top margin, so the
		// rectangle is built with endY as top and startY as bottom. With height 500, two labels
		// and line height 20, the total is 80 + 20 = 100, giving top 200 and bottom 300.
		case Right:
			endX = getScaledWidth() - 0.02f * getScaledWidth();
			startX = endX - 0.02f * getScaledWidth() - biggestText
					- 0.02f * getScaledWidth() - biggestOnlyText;
			startY = 0.08f * getScaledHeight() * categoriesLabels.length
					+ (biggestText * categoriesLabels.length);

			endY = getScaledHeight() - startY;
			endY = endY / 2;
			startY = startY + endY;
			legendBounds = new RectF(startX, endY, endX, startY);
			break;

		// Legend on top mirrors the bottom case, starting 3.5% below the top edge and centred
		// horizontally.
		case Top:

			startY = 0.035f * getScaledHeight();
			endY = startY + biggestText + 0.03f * getScaledHeight() * 2;
			endX = (0.038f * getScaledWidth())
					* (categoriesLabels.length + 1)
					+ 0.02f * getScaledWidth() * (categoriesLabels.length)
					+ textWidth
					+ (biggestText * categoriesLabels.length);
			startX = (getScaledWidth() - endX) / 2;
			endX += startX;
			legendBounds = new RectF(startX, startY, endX, endY);
			break;

		// Legend at top right: right-aligned like the right case but stacked from 3.5% of the
		// height down; endY is the top and startY the bottom.
		case TopRight:
			endX = getScaledWidth() - 0.02f * getScaledWidth();
			startX = endX - 0.02f * getScaledWidth() - biggestText
					- 0.02f * getScaledWidth() - biggestOnlyText;
			endY = 0.035f * getScaledHeight();
			startY = 0.08f * getScaledHeight() * categoriesLabels.length
					+ (biggestText * categoriesLabels.length) + endY;
			legendBounds = new RectF(startX, endY, endX, startY);
			break;
		}
	}

	/**
	 * Draws in layers so later items cover earlier ones. The frame (background, plot area, legend,
	 * title) comes first, then for each group the minor then major value gridlines, the category
	 * gridlines, both axis lines with tick marks, and the axis labels. Bars for both groups come
	 * last.
	 */
	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);

		Bar2DChart chart = (Bar2DChart) shape;

		// draw general skeleton features
		drawBackground(canvas);
		// The plot area is filled before any gridline so the lines stay visible.
		drawPlotArea(canvas);
		drawLegend(canvas);
		drawTitle(canvas);

		// draw charts
		if (chart.getPrimaryChart() != null) {

			// draw gridlines and tick marks
			drawXTicks(chart.getPrimaryChart(), canvas, firstSeries);
			// Minor value lines are drawn before the major ones so majors paint over them.
			drawXGrid(chart.getPrimaryChart(), canvas, firstSeries);
			drawYTicks(chart.getPrimaryChart(), canvas, firstSeries);
			drawYGrid(chart.getPrimaryChart(), canvas, firstSeries);
			// Axis lines and their tick marks come after the gridlines so they are not hidden by
			// them.
			drawTickMarks(chart.getPrimaryChart(), canvas, firstSeries);
			drawTickLines(chart.getPrimaryChart(), canvas, firstSeries);

			// draw axis labels
			drawXLabels(chart.getPrimaryChart(), canvas, firstSeries);
			drawYLabels(chart.getPrimaryChart(), canvas, firstSeries);

		}
		if (chart.getSecondaryChart() != null) {

			// draw gridlines and tick marks
			drawXTicks(chart.getSecondaryChart(), canvas, secondSeries);
			drawXGrid(chart.getSecondaryChart(), canvas, secondSeries);
			drawYTicks(chart.getSecondaryChart(), canvas, secondSeries);
			drawYGrid(chart.getSecondaryChart(), canvas, secondSeries);
			drawTickMarks(chart.getSecondaryChart(), canvas, secondSeries);
			drawTickLines(chart.getSecondaryChart(), canvas, secondSeries);

			// draw axis labels
			drawXLabels(chart.getSecondaryChart(), canvas, secondSeries);
			drawYLabels(chart.getSecondaryChart(), canvas, secondSeries);

		}

		// draw chart
		if (chart.getPrimaryChart() != null) {
			// Bars are drawn only after both groups' axes, so no gridline of either group crosses
			// a bar.
			drawBars(chart.getPrimaryChart(), canvas, firstSeries);
		}

		if (chart.getSecondaryChart() != null) {
			drawBars(chart.getSecondaryChart(), canvas, secondSeries);
		}

	}

	/**
	 * Fills the value-axis positions: gridX/gridY for major ticks and tickX/tickY for minor ticks.
	 * In Bar direction they run along the bottom edge; in Column direction they run up the left
	 * edge. They are then shifted to where the value axis crosses the category axis. It also
	 * allocates the bar coordinate arrays that computeBarGeometry and layoutStackedSeries fill.
	 */
	private void computeTickGeometry(Bar2DChart chart, SeriesGeometry geometry) {

		if (bounds == null) {
			return;
		}

		// Without series nothing is computed and the geometry arrays stay as they were.
		if (chart.getSeries().size() == 0) {
			// empty numeric series
			return;
		}

		CategoryAxisChart yAxis = chart.findValueAxis();

		// crossMode sets the style of major tick marks and tickLabelMode that of minor ones; both
		// keep Cross when null.
		if (yAxis.getCrossMode() != null) {
			geometry.xTickDirection = yAxis.getCrossMode();
		}
		if (yAxis.getTickLabelMode() != null) {
			geometry.yTickDirection = yAxis.getTickLabelMode();
		}
		// The scale result supplies the major and minor tick values and a log base, which is null
		// on a linear scale.
		AxisScaler.ScaleResult ySc = (AxisScaler.ScaleResult) yAxis
				.calculateLabelAnchor(chart.getChartTitle());

		final double[][] values = chart.getChartTitle()
				.getValues();
		geometry.labelCount = values.length;
		// One row per series; each non-null value row gets arrays matching its value count, and a
		// null row leaves null entries.
		geometry.barCoordA = new double[geometry.labelCount][];
		geometry.barCoordB = new double[geometry.labelCount][];
		geometry.barCoordC = new double[geometry.labelCount][];
		geometry.barCoordD = new double[geometry.labelCount][];
		if (values != null) {
			for (int k = 0; k < values.length; k++) {
				if (values[k] != null) {
					for (int j = 0; j < values[k].length; j++) {
						geometry.barCoordA[k] = new double[values[k].length];
						geometry.barCoordB[k] = new double[values[k].length];
						geometry.barCoordC[k] = new double[values[k].length];
						geometry.barCoordD[k] = new double[values[k].length];
					}
				}
			}
		}
		List<Double> majorTicksTemp = ySc.majorTicks;
		List<Double> minorTicksTemp = ySc.minorTicks;
		Double baseDouble = ySc.logBase;
		AlignedAxis xAxis = chart.findCategoryAxis();

		// anchorPos acts as a 1-based category number where the value axis line sits; 0 keeps it
		// at the starting edge.
		int labelCount = chart.getChartTitle().getLabels().length;
		double anchorPos = yAxis.calculateValue(chart.getChartTitle());

		// Case 1 is Bar (horizontal bars, value axis horizontal), case 2 is Column.
		switch (barTypeSwitchMap()[chart.getDirection().ordinal()]) {
		case 1:
			// Value order case 1 is MinMax (values grow left to right), case 2 is MaxMin
			// (reversed).
			switch (scaleSwitchMap()[yAxis.layout.getOrder().ordinal()]) {
			case 1:
				if (baseDouble == null) {
					// Linear: ticks are evenly spaced, with logBase holding the minor step. With
					// width 400 and 5 minor ticks the step is 100, giving x = left, left+100, ...
					// left+400.
					final double logBase = (bounds.right - bounds.left)
							/ (minorTicksTemp.size() - 1);
					final double major = (bounds.right - bounds.left)
							/ (majorTicksTemp.size() - 1);
					geometry.tickX = new double[minorTicksTemp.size()];
					geometry.tickY = new double[minorTicksTemp.size()];
					for (int k = 0; k < minorTicksTemp.size(); k++) {
						geometry.tickY[k] = bounds.bottom;
						geometry.tickX[k] = bounds.left + k * logBase;
					}
					geometry.gridX = new double[majorTicksTemp.size()];
					geometry.gridY = new double[majorTicksTemp.size()];
					for (int k = 0; k < majorTicksTemp.size(); k++) {
						geometry.gridY[k] = bounds.bottom;
						geometry.gridX[k] = bounds.left + k * major;
					}
				} else {

					// Log: majors are evenly spaced, and each minor tick sits at log_base(value)
					// major steps from the left, so value 1 lands on the left edge. With base 10,
					// three majors and width 400 (step 200), a minor value of 50 lands about 339.8
					// px from the left.
					final double major = (bounds.right - bounds.left)
							/ (majorTicksTemp.size() - 1);

					geometry.tickX = new double[minorTicksTemp.size()];
					geometry.tickY = new double[minorTicksTemp.size()];
					for (int k = 0; k < minorTicksTemp.size(); k++) {
						geometry.tickY[k] = bounds.bottom;
						// log_base_10 x / log_base_baseDouble
						final double value = Math.log10(minorTicksTemp.get(k))
								/ Math.log10(baseDouble);
						geometry.tickX[k] = bounds.left + value * major;
					}
					geometry.gridX = new double[majorTicksTemp.size()];
					geometry.gridY = new double[majorTicksTemp.size()];
					for (int k = 0; k < majorTicksTemp.size(); k++) {
						geometry.gridY[k] = bounds.bottom;
						geometry.gridX[k] = bounds.left + k * major;
					}
				}
				break;
			// MaxMin mirrors the same spacing from the right edge leftwards.
			case 2:

				if (baseDouble == null) {
					final double logBase = (bounds.right - bounds.left)
							/ (minorTicksTemp.size() - 1);
					final double major = (bounds.right - bounds.left)
							/ (majorTicksTemp.size() - 1);

					geometry.tickX = new double[minorTicksTemp.size()];
					geometry.tickY = new double[minorTicksTemp.size()];
					for (int k = 0; k < minorTicksTemp.size(); k++) {
						geometry.tickY[k] = bounds.bottom;
						geometry.tickX[k] = bounds.right - k * logBase;
					}
					geometry.gridX = new double[majorTicksTemp.size()];
					geometry.gridY = new double[majorTicksTemp.size()];
					for (int k = 0; k < majorTicksTemp.size(); k++) {
						geometry.gridY[k] = bounds.bottom;
						geometry.gridX[k] = bounds.right - k * major;
					}
				} else {

					final double major = (bounds.right - bounds.left)
							/ (majorTicksTemp.size() - 1);

					geometry.tickX = new double[minorTicksTemp.size()];
					geometry.tickY = new double[minorTicksTemp.size()];
					for (int k = 0; k < minorTicksTemp.size(); k++) {
						// log_base_10 x / log_base_baseDouble
						final double value = Math.log10(minorTicksTemp.get(k))
								/ Math.log10(baseDouble);
						geometry.tickX[k] = bounds.right - value * major;
						geometry.tickY[k] = bounds.bottom;
					}
					geometry.gridX = new double[majorTicksTemp.size()];
					geometry.gridY = new double[majorTicksTemp.size()];
					for (int k = 0; k < majorTicksTemp.size(); k++) {
						geometry.gridY[k] = bounds.bottom;
						geometry.gridX[k] = bounds.right - k * major;
					}
				}

				break;
			}

			// Shifts the horizontal value axis up to the crossing category. MinMax category order
			// measures up from the bottom.
			switch (scaleSwitchMap()[xAxis.layout.getOrder().ordinal()]) {
			case 1:
				// anchorPos 0 leaves the axis on the bottom edge.
				if (anchorPos == 0.0) {
				} else {
					// The anchor is capped at one past the last category so the axis never leaves
					// the plot. With height 300, 3 categories and anchor 2, sc is 100 and the axis
					// moves 100 px up; an anchor of 10 is capped at 4, which puts it on the top
					// edge.
					if (anchorPos > labelCount + 1) {
						anchorPos = labelCount + 1;
					}
					final double sc = (bounds.height()) / labelCount;
					for (int k = 0; k < geometry.gridY.length; k++) {
						geometry.gridY[k] = geometry.gridY[k]
								- (anchorPos - 1.0) * sc;
					}
					for (int k = 0; k < geometry.tickY.length; k++) {
						geometry.tickY[k] = geometry.tickY[k]
								- (anchorPos - 1.0) * sc;
					}
				}
				break;
			// Reversed category order measures down from the top; anchor 0 places the axis on the
			// top edge.
			case 2:
				final double sc = (bounds.height()) / labelCount;
				for (int k = 0; k < geometry.gridY.length; k++) {
					if (anchorPos == 0.0) {
						geometry.gridY[k] = bounds.top;
					} else {
						if (anchorPos > labelCount + 1) {
							anchorPos = labelCount + 1;
						}
						geometry.gridY[k] = bounds.top + (anchorPos - 1.0) * sc;
					}

				}
				for (int k = 0; k < geometry.tickY.length; k++) {
					if (anchorPos == 0.0) {
						geometry.tickY[k] = bounds.top;
					} else {
						if (anchorPos > labelCount + 1) {
							anchorPos = labelCount + 1;
						}
						geometry.tickY[k] = bounds.top + (anchorPos - 1.0) * sc;

					}

				}
				break;
			}

			break;
		// Column: value ticks run vertically at the left edge, rising from the bottom for MinMax.
		case 2:
			switch (scaleSwitchMap()[yAxis.layout.getOrder().ordinal()]) {
			case 1:

				// Linear spacing as in the Bar case, but measured upward from bounds.bottom over
				// the plot height.
				if (baseDouble == null) {
					final double logBase = (bounds.bottom - bounds.top)
							/ (minorTicksTemp.size() - 1);
					final double major = (bounds.bottom - bounds.top)
							/ (majorTicksTemp.size() - 1);

					geometry.tickX = new double[minorTicksTemp.size()];
					geometry.tickY = new double[minorTicksTemp.size()];
					for (int k = 0; k < minorTicksTemp.size(); k++) {
						geometry.tickX[k] = bounds.left;
						geometry.tickY[k] = bounds.bottom - k * logBase;
					}
					geometry.gridX = new double[majorTicksTemp.size()];
					geometry.gridY = new double[majorTicksTemp.size()];
					for (int k = 0; k < majorTicksTemp.size(); k++) {
						geometry.gridX[k] = bounds.left;
						geometry.gridY[k] = bounds.bottom - k * major;
					}
				} else {

					// Log spacing upward: value 1 sits on the bottom edge, and each factor of the
					// base climbs one major step.
					final double major = (bounds.bottom - bounds.top)
							/ (majorTicksTemp.size() - 1);

					geometry.tickX = new double[minorTicksTemp.size()];
					geometry.tickY = new double[minorTicksTemp.size()];
					for (int k = 0; k < minorTicksTemp.size(); k++) {
						geometry.tickX[k] = bounds.left;
						// log_base_10 x / log_base_baseDouble
						final double value = Math.log10(minorTicksTemp.get(k))
								/ Math.log10(baseDouble);
						geometry.tickY[k] = bounds.bottom - value * major;

					}
					geometry.gridX = new double[majorTicksTemp.size()];
					geometry.gridY = new double[majorTicksTemp.size()];
					for (int k = 0; k < majorTicksTemp.size(); k++) {
						geometry.gridX[k] = bounds.left;
						geometry.gridY[k] = bounds.bottom - k * major;
					}
				}

				break;
			// MaxMin value order places ticks downward from the top edge.
			case 2:

				if (baseDouble == null) {
					final double logBase = (bounds.bottom - bounds.top)
							/ (minorTicksTemp.size() - 1);
					final double major = (bounds.bottom - bounds.top)
							/ (majorTicksTemp.size() - 1);

					geometry.tickX = new double[minorTicksTemp.size()];
					geometry.tickY = new double[minorTicksTemp.size()];
					for (int k = 0; k < minorTicksTemp.size(); k++) {
						geometry.tickX[k] = bounds.left;
						geometry.tickY[k] = bounds.top + k * logBase;
					}
					geometry.gridX = new double[majorTicksTemp.size()];
					geometry.gridY = new double[majorTicksTemp.size()];
					for (int k = 0; k < majorTicksTemp.size(); k++) {
						geometry.gridX[k] = bounds.left;
						geometry.gridY[k] = bounds.top + k * major;
					}
				} else {

					final double major = (bounds.bottom - bounds.top)
							/ (majorTicksTemp.size() - 1);

					geometry.tickX = new double[minorTicksTemp.size()];
					geometry.tickY = new double[minorTicksTemp.size()];
					for (int k = 0; k < minorTicksTemp.size(); k++) {
						geometry.tickX[k] = bounds.left;
						// log_base_10 x / log_base_baseDouble
						final double value = Math.log10(minorTicksTemp.get(k))
								/ Math.log10(baseDouble);
						geometry.tickY[k] = bounds.top + value * major;

					}
					geometry.gridX = new double[majorTicksTemp.size()];
					geometry.gridY = new double[majorTicksTemp.size()];
					for (int k = 0; k < majorTicksTemp.size(); k++) {
						geometry.gridX[k] = bounds.left;
						geometry.gridY[k] = bounds.top + k * major;
					}
				}

				break;
			}

			// Shifts the vertical value axis right by whole categories to the crossing; the cap
			// and the zero case follow the Bar rules.
			switch (scaleSwitchMap()[xAxis.layout.getOrder().ordinal()]) {
			case 1:
				if (anchorPos == 0.0) {
				} else {
					if (anchorPos > labelCount + 1) {
						anchorPos = labelCount + 1;
					}
					final double sc = (bounds.width()) / labelCount;
					for (int k = 0; k < geometry.gridX.length; k++) {
						geometry.gridX[k] = geometry.gridX[k]
								+ (anchorPos - 1.0) * sc;
					}
					for (int k = 0; k < geometry.tickX.length; k++) {
						geometry.tickX[k] = geometry.tickX[k]
								+ (anchorPos - 1.0) * sc;
					}
				}
				break;

			// Reversed category order measures leftwards from the right edge, and anchor 0 places
			// the axis on it.
			case 2:
				final double sc = (bounds.width()) / labelCount;
				for (int k = 0; k < geometry.gridX.length; k++) {
					if (anchorPos == 0.0) {
						geometry.gridX[k] = bounds.right;
					} else {
						if (anchorPos > labelCount + 1) {
							anchorPos = labelCount + 1;
						}
						geometry.gridX[k] = bounds.right - (anchorPos - 1.0)
								* sc;
					}

				}
				for (int k = 0; k < geometry.tickX.length; k++) {
					if (anchorPos == 0.0) {
						geometry.tickX[k] = bounds.right;
					} else {
						if (anchorPos > labelCount + 1) {
							anchorPos = labelCount + 1;
						}
						geometry.tickX[k] = bounds.right - (anchorPos - 1.0)
								* sc;
					}
				}
				break;
			}
			break;
		}

	}

	/**
	 * Fills the category-axis positions (edges and half-edges), the bar baselines (barCoordB) and
	 * the value ends (barCoordD), then delegates the bars' category-axis extents to
	 * layoutStackedSeries. Values are mapped linearly between the scale's min and max, or by
	 * logarithm of the scale's base.
	 */
	private void computeBarGeometry(Bar2DChart chart, SeriesGeometry geometry) {
		if (bounds == null) {
			return;
		}

		// With no data labels, the category geometry and bars are left as they were.
		if (chart.getDataLabels().size() == 0) {
			// empty numeric series
			return;
		}

		AlignedAxis xAxis = chart.findCategoryAxis();
		String[] categories = chart.getChartTitle().getLabels();
		geometry.categoryCount = categories.length;
		int labelCount = categories.length;
		// The category axis step multiplies the category spacing used for edge positions.
		int step = xAxis.getStep();
		// Category-axis tick styles: crossMode drives marks at category edges and tickLabelMode
		// those at half-steps.
		if (xAxis.getCrossMode() != null) {
			geometry.xMarkDirection = xAxis.getCrossMode();
		}
		if (xAxis.getTickLabelMode() != null) {
			geometry.yMarkDirection = xAxis.getTickLabelMode();
		}
		CategoryAxisChart yAxis = chart.findValueAxis();

		final double[][] values = chart.getChartTitle()
				.getValues();
		// Here anchorPos is the value at which the category axis crosses the value axis; bar
		// baselines and the category axis line are placed there.
		double anchorPos = xAxis.calculateValue(chart.getChartTitle());
		final AxisScaler.ScaleResult yLabelScale = (AxisScaler.ScaleResult) yAxis
				.calculateLabelAnchor(chart.getChartTitle());
		Double baseDouble = yLabelScale.logBase;

		switch (barTypeSwitchMap()[chart.getDirection().ordinal()]) {
		case 1:
			// Bar direction: each category gets an equal share of the plot height. With height
			// 300, 3 categories and step 1, logBase is 100, so edges sit at bottom, bottom-100,
			// bottom-200 and bottom-300.
			final double logBase = bounds.height() / labelCount;

			final double major = logBase / 2;

			geometry.edgeX = new double[labelCount + 1];
			geometry.edgeY = new double[labelCount + 1];

			for (int k = 0; k < labelCount + 1; k++) {
				geometry.edgeX[k] = bounds.left;
				geometry.edgeY[k] = bounds.bottom - step * logBase * k;

			}

			// Half-steps start at the bottom edge and advance 50 px in that example, over six
			// entries up to bottom-250.
			geometry.minorEdgeX = new double[2 * labelCount];
			geometry.minorEdgeY = new double[2 * labelCount];
			for (int k = 0; k < 2 * labelCount; k++) {
				geometry.minorEdgeX[k] = bounds.left;
				geometry.minorEdgeY[k] = bounds.bottom - step * major * k;
			}

			switch (scaleSwitchMap()[yAxis.layout.getOrder().ordinal()]) {
			case 1:
				if (baseDouble == null) {
					// linear
					double max = yAxis.calculateLabelAnchor(chart.getChartTitle()).getMax();
					double min = yAxis.calculateLabelAnchor(chart.getChartTitle()).getMin();

					double mv = max - min;
					double pos = (anchorPos - min) / mv * bounds.width();

					// All category edges share the baseline x, which places the category axis line
					// and its marks at the crossing value.
					for (int f = 0; f < geometry.edgeX.length; f++) {
						geometry.edgeX[f] = bounds.left + pos;
					}

					for (int f = 0; f < geometry.minorEdgeX.length; f++) {
						geometry.minorEdgeX[f] = bounds.left + pos;

					}

					for (int k = 0; k < geometry.barCoordB.length; k++) {
						for (int m = 0; m < geometry.barCoordB[k]
								.length; m++) {
							geometry.barCoordB[k][m] = bounds.left
									+ pos;
						}
					}

					for (int k = 0; k < geometry.barCoordD.length; k++) {
						for (int m = 0; m < geometry.barCoordD[k]
								.length; m++) {
							double pos2 = (values[k][m] - min)
									/ mv * bounds.width();
							geometry.barCoordD[k][m] = bounds.left
									+ pos2;
						}
					}
				} else {
					// Log mapping: minorLog is the pixel length of one major step, and a value v
					// lands log_base(v) steps from the left. An anchor of 0 becomes 1, whose
					// logarithm is 0, so the baseline sits on the left edge.
					final double minorLog = bounds.width()
							/ (yLabelScale.majorTicks
									.size() - 1);
					if (anchorPos == 0.0) {
						anchorPos = 1.0;
					}
					final double pos = Math.log10(anchorPos)
							/ Math.log10(baseDouble);
					for (int f = 0; f < geometry.edgeX.length; f++) {
						geometry.edgeX[f] = bounds.left + pos * minorLog;
					}
					for (int f = 0; f < geometry.minorEdgeX.length; f++) {
						geometry.minorEdgeX[f] = bounds.left + pos * minorLog;
					}
					for (int k = 0; k < geometry.barCoordB.length; k++) {
						for (int m = 0; m < geometry.barCoordB[k]
								.length; m++) {
							geometry.barCoordB[k][m] = bounds.left + pos
									* minorLog;
						}
					}

					for (int k = 0; k < geometry.barCoordD.length; k++) {
						for (int m = 0; m < geometry.barCoordD[k]
								.length; m++) {
							double pos2 = Math.log10(values[k][m])
									/ Math.log10(baseDouble) * minorLog;
							geometry.barCoordD[k][m] = bounds.left
									+ pos2;
						}
					}
				}
				break;
			// MaxMin order mirrors the Bar mapping from the right edge leftwards; the formulas are
			// otherwise the same.
			case 2:

				if (baseDouble == null) {
					// linear
					double max = yAxis.calculateLabelAnchor(chart.getChartTitle()).getMax();
					double min = yAxis.calculateLabelAnchor(chart.getChartTitle()).getMin();
					double mv = max - min;
					double pos = (anchorPos - min) / mv * bounds.width();
					for (int f = 0; f < geometry.edgeX.length; f++) {
						geometry.edgeX[f] = bounds.right - pos;
					}
					for (int f = 0; f < geometry.minorEdgeX.length; f++) {
						geometry.minorEdgeX[f] = bounds.right - pos;
					}
					for (int k = 0; k < geometry.barCoordB.length; k++) {
						for (int m = 0; m < geometry.barCoordB[k]
								.length; m++) {
							geometry.barCoordB[k][m] = bounds.right
									- pos;
						}
					}
					for (int k = 0; k < geometry.barCoordD.length; k++) {
						for (int m = 0; m < geometry.barCoordD[k]
								.length; m++) {
							double pos2 = (values[k][m] - min)
									/ mv * bounds.width();
							geometry.barCoordD[k][m] = bounds.right
									- pos2;
						}
					}

				} else {
					// log
					final double minorLog = bounds.width()
							/ (yLabelScale.majorTicks
									.size() - 1);
					if (anchorPos == 0.0) {
						anchorPos = 1.0;
					}
					final double pos = Math.log10(anchorPos)
							/ Math.log10(baseDouble);
					for (int f = 0; f < geometry.edgeX.length; f++) {
						geometry.edgeX[f] = bounds.right - pos * minorLog;
					}
					for (int f = 0; f < geometry.minorEdgeX.length; f++) {
						geometry.minorEdgeX[f] = bounds.right - pos * minorLog;
					}
					for (int k = 0; k < geometry.barCoordB.length; k++) {
						for (int m = 0; m < geometry.barCoordB[k]
								.length; m++) {
							geometry.barCoordB[k][m] = bounds.right - pos
									* minorLog;
						}
					}
					for (int k = 0; k < geometry.barCoordD.length; k++) {
						for (int m = 0; m < geometry.barCoordD[k]
								.length; m++) {
							double pos2 = Math.log10(values[k][m])
									/ Math.log10(baseDouble) * minorLog;
							geometry.barCoordD[k][m] = bounds.right
									- pos2;
						}
					}

				}

				break;
			}

			// Bars in Bar direction stack along the plot height.
			layoutStackedSeries(bounds.height(), geometry.labelCount,
					geometry.categoryCount, chart.getGapWidth(),
					chart.getOverlap(), xAxis.layout.getOrder(),
					chart, geometry);
			break;
		case 2:
			// Column direction: category edges run along the bottom, each category taking an equal
			// share of the width times the step.
			final double logBase2 = bounds.width() / labelCount;

			final double major2 = logBase2 / 2;

			geometry.edgeX = new double[labelCount + 1];
			geometry.edgeY = new double[labelCount + 1];

			for (int k = 0; k < labelCount + 1; k++) {
				geometry.edgeX[k] = bounds.left + step * logBase2 * k;
				geometry.edgeY[k] = bounds.bottom;
			}

			geometry.minorEdgeX = new double[2 * labelCount];
			geometry.minorEdgeY = new double[2 * labelCount];
			for (int k = 0; k < 2 * labelCount; k++) {
				geometry.minorEdgeX[k] = bounds.left + step * major2 * k;
				geometry.minorEdgeY[k] = bounds.bottom;
			}

			switch (scaleSwitchMap()[yAxis.layout.getOrder().ordinal()]) {
			case 1:
				// Linear mapping upward from the bottom edge over the plot height, so larger
				// values give smaller y.
				if (baseDouble == null) {
					// linear
					double max = yAxis.calculateLabelAnchor(chart.getChartTitle()).getMax();
					double min = yAxis.calculateLabelAnchor(chart.getChartTitle()).getMin();
					double mv = max - min;
					double pos = (anchorPos - min) / mv * bounds.height();
					for (int f = 0; f < geometry.edgeY.length; f++) {
						geometry.edgeY[f] = bounds.bottom - pos;
					}
					for (int f = 0; f < geometry.minorEdgeY.length; f++) {
						geometry.minorEdgeY[f] = bounds.bottom - pos;
					}
					for (int k = 0; k < geometry.barCoordB.length; k++) {
						for (int m = 0; m < geometry.barCoordB[k]
								.length; m++) {
							geometry.barCoordB[k][m] = bounds.bottom
									- pos;
						}
					}
					for (int k = 0; k < geometry.barCoordD.length; k++) {
						for (int m = 0; m < geometry.barCoordD[k]
								.length; m++) {
							double pos2 = (values[k][m] - min)
									/ mv * bounds.height();
							geometry.barCoordD[k][m] = bounds.bottom
									- pos2;
						}
					}
				} else {
					// log
					final double minorLog = bounds.height()
							/ (yLabelScale.majorTicks
									.size() - 1);
					if (anchorPos == 0.0) {
						anchorPos = 1.0;
					}
					final double pos = Math.log10(anchorPos)
							/ Math.log10(baseDouble);
					for (int f = 0; f < geometry.edgeY.length; f++) {
						geometry.edgeY[f] = bounds.bottom - pos * minorLog;
					}
					for (int f = 0; f < geometry.minorEdgeY.length; f++) {
						geometry.minorEdgeY[f] = bounds.bottom - pos * minorLog;
					}

					for (int k = 0; k < geometry.barCoordB.length; k++) {
						for (int m = 0; m < geometry.barCoordB[k]
								.length; m++) {
							geometry.barCoordB[k][m] = bounds.bottom - pos
									* minorLog;
						}
					}

					for (int k = 0; k < geometry.barCoordB.length; k++) {
						for (int m = 0; m < geometry.barCoordB[k]
								.length; m++) {
							geometry.barCoordB[k][m] = bounds.bottom - pos
									* minorLog;
						}
					}

					for (int k = 0; k < geometry.barCoordD.length; k++) {
						for (int m = 0; m < geometry.barCoordD[k]
								.length; m++) {
							double pos2 = Math.log10(values[k][m])
									/ Math.log10(baseDouble) * minorLog;
							geometry.barCoordD[k][m] = bounds.bottom
									- pos2;
						}
					}
				}

				break;
			case 2:
				// MaxMin order measures values downward from the top edge.
				if (baseDouble == null) {
					double max = yAxis.calculateLabelAnchor(chart.getChartTitle()).getMax();
					double min = yAxis.calculateLabelAnchor(chart.getChartTitle()).getMin();
					double mv = max - min;
					double pos = (anchorPos - min) / mv * bounds.height();
					for (int f = 0; f < geometry.edgeY.length; f++) {
						geometry.edgeY[f] = bounds.top + pos;
					}
					for (int f = 0; f < geometry.minorEdgeY.length; f++) {
						geometry.minorEdgeY[f] = bounds.top + pos;
					}
					for (int k = 0; k < geometry.barCoordB.length; k++) {
						for (int m = 0; m < geometry.barCoordB[k]
								.length; m++) {
							geometry.barCoordB[k][m] = bounds.top + pos;
						}
					}
					for (int k = 0; k < geometry.barCoordD.length; k++) {
						for (int m = 0; m < geometry.barCoordD[k]
								.length; m++) {
							double pos2 = (values[k][m] - min)
									/ mv * bounds.height();
							geometry.barCoordD[k][m] = bounds.top + pos2;
						}
					}

				} else {
					// log
					final double minorLog = bounds.height()
							/ (yLabelScale.majorTicks
									.size() - 1);
					if (anchorPos == 0.0) {
						anchorPos = 1.0;
					}
					final double pos = Math.log10(anchorPos)
							/ Math.log10(baseDouble);
					for (int f = 0; f < geometry.edgeY.length; f++) {
						geometry.edgeY[f] = bounds.top + pos * minorLog;
					}
					for (int f = 0; f < geometry.minorEdgeY.length; f++) {
						geometry.minorEdgeY[f] = bounds.top + pos * minorLog;
					}

					for (int k = 0; k < geometry.barCoordB.length; k++) {
						for (int m = 0; m < geometry.barCoordB[k]
								.length; m++) {
							geometry.barCoordB[k][m] = bounds.top + pos
									* minorLog;
						}
					}
					for (int k = 0; k < geometry.barCoordD.length; k++) {
						for (int m = 0; m < geometry.barCoordD[k]
								.length; m++) {
							double pos2 = Math.log10(values[k][m])
									/ Math.log10(baseDouble) * minorLog;
							geometry.barCoordD[k][m] = bounds.top + pos2;
						}
					}
				}

				break;
			}

			// Bars in Column direction stack along the plot width.
			layoutStackedSeries(bounds.width(), geometry.labelCount,
					geometry.categoryCount, chart.getGapWidth(),
					chart.getOverlap(), xAxis.layout.getOrder(),
					chart, geometry);
			break;
		}

	}

	/**
	 * Computes each bar's two edges along the category axis into barCoordA and barCoordC, from the
	 * gap width and overlap. Within each category the series sit side by side, each shifted by (1
	 * - overlap) bar thicknesses, with half a gap on each side of the group. serLevel is the
	 * series count and catLevel the category count.
	 */
	private void layoutStackedSeries(double dim, int serLevel,
			int catLevel, int gapWidth, int overlap,
			AxisConstants.ValueOrder order, Bar2DChart chart, SeriesGeometry geometry) {
		// gap width and overlap are given in percent
		final double gapw = gapWidth / 100.0;
		final double over = overlap / 100.0;

		// height of one bar
		final double height = dim
				/ (((serLevel - 1) * (1 - over) + 1) * catLevel
						+ catLevel * gapw);
		final double categorySpace = dim / catLevel;
		final double gap = gapw * height / 2;

		switch (barTypeSwitchMap()[chart.getDirection().ordinal()]) {
		case 1:
			switch (scaleSwitchMap()[order.ordinal()]) {
			// Bar with MinMax category order stacks upward from the bottom. In the example above,
			// series 0 in category 0 spans bottom-21.43 to bottom-50, and series 1 spans bottom-50
			// to bottom-78.57.
			case 1:
				for (int serie = 0; serie < serLevel; serie++) {
					// Stops once there are more series than allocated rows.
					if (serie >= geometry.barCoordA.length) {
						return;
					}

					for (int category = 0; category < catLevel; category++) {
						// Categories beyond a series' value count get no bar.
						if (category >= geometry.barCoordA[serie].length) {
							break;
						}
						geometry.barCoordA[serie][category] = (bounds.bottom - gap)
								- (1 - over) * height * serie
								- category * categorySpace;
						geometry.barCoordC[serie][category] = (bounds.bottom - gap)
								- (1 - over) * height * serie
								- category * categorySpace - height;

					}
				}
				break;
			// Reversed category order fills downward from the top, so barCoordA is the upper edge.
			case 2:
				for (int serie = 0; serie < serLevel; serie++) {
					if (serie >= geometry.barCoordA.length) {
						break;
					}
					for (int category = 0; category < catLevel; category++) {
						if (category >= geometry.barCoordA[serie].length) {
							break;
						}
						geometry.barCoordA[serie][category] = (bounds.top + gap)
								+ (1 - over) * height * serie
								+ category * categorySpace;
						geometry.barCoordC[serie][category] = (bounds.top + gap)
								+ (1 - over) * height * serie
								+ category * categorySpace + height;

					}
				}
				break;
			}
			break;
		case 2:

			switch (scaleSwitchMap()[order.ordinal()]) {
			// Column with MinMax order places groups rightward from the left edge, and barCoordA
			// is the left side.
			case 1:
				for (int serie = 0; serie < serLevel; serie++) {
					if (serie >= geometry.barCoordA.length) {
						break;
					}
					for (int category = 0; category < catLevel; category++) {
						if (category >= geometry.barCoordA[serie].length) {
							break;
						}
						geometry.barCoordA[serie][category] = (bounds.left + gap)
								+ (1 - over) * height * serie
								+ category * categorySpace;
						geometry.barCoordC[serie][category] = (bounds.left + gap)
								+ (1 - over) * height * serie
								+ category * categorySpace + height;
					}
				}
				break;
			// Reversed order places groups leftward from the right edge. The height is subtracted
			// for barCoordA so it stays the left side and barCoordC the right.
			case 2:
				for (int serie = 0; serie < serLevel; serie++) {
					if (serie >= geometry.barCoordA.length) {
						break;
					}
					for (int category = 0; category < catLevel; category++) {
						if (category >= geometry.barCoordA[serie].length) {
							break;
						}
						geometry.barCoordA[serie][category] = (bounds.right - gap)
								- (1 - over) * height * serie
								- category * categorySpace - height;

						geometry.barCoordC[serie][category] = (bounds.right - gap)
								- (1 - over) * height * serie
								- category * categorySpace;
					}
				}
				break;
			}

			break;
		}
	}

	/**
	 * Returns the widest value-axis tick label in the axis font plus 15 px of padding, used as the
	 * plot's left offset. Integral values are measured as plain integers and others after
	 * truncation to three decimals. With no major ticks the result is just over 15.
	 */
	private float measureLabelWidth(Bar2DChart chart) {
		AxisScaler.ScaleResult valueLabelScale = (AxisScaler.ScaleResult) chart
				.findValueAxis().calculateLabelAnchor(chart.getChartTitle());
		applyFontStyle(chart.findValueAxis().textProperties);
		List<Double> majorTicks = valueLabelScale.majorTicks;
		float maxValue = Float.MIN_VALUE;
		for (int i = 0; i < majorTicks.size(); i++) {
			float yLabel = 0;
			double val = majorTicks.get(i);
			int lval = (int) val;
			if (val == lval) {
				final String md = String.valueOf(lval);
				yLabel = getContext().getTextMeasurer().measureText(md);
			} else {
				final BigDecimal md = new BigDecimal(val);
				yLabel = getContext().getTextMeasurer().measureText(
						md.setScale(3, RoundingMode.DOWN).toString());
			}
			if (maxValue < yLabel) {
				maxValue = yLabel;
			}

		}
		return maxValue + 15;
	}

	private float getTopOffset() {
		// A fixed 6% top margin, so a 500 px tall chart starts its plot 30 px down.
		return getScaledHeight() * 0.06f;
	}

	/**
	 * Draws the value axis line and its major and minor tick marks. The line style comes from the
	 * value axis or, failing that, from the theme's axis line style for the chart type; with
	 * neither, nothing is drawn.
	 */
	private void drawTickMarks(Bar2DChart chart, Canvas canvas,
			SeriesGeometry geometry) {
		if (bounds == null) {
			return;
		}

		if (chart.getSeries().size() == 0) {
			// empty numeric series
			return;
		}
		// draw ticks
		PropertyContext line = chart.findValueAxis().getLowFormula();
		if (line == null) {
			IntProperty property = chart.getChartType();
			if (property != null) {
				line = new ThemeColorPalette(property.getValue())
						.getAxisLineStyle().resolve(
								context.getColorProvider());
			}
		}
		if (line != null) {
			Paint p = new Paint();
			applyStrokeStyle(p, line);
			// Half-lengths of major (8) and minor (6) marks; negated when the category axis is
			// reversed so In and Out still point toward and away from the plot.
			float tickHeight = 8;
			float tickWidth = 6;
			// ticks point the other way on a reversed category axis
			switch (scaleSwitchMap()[chart.findCategoryAxis().layout.getOrder()
					.ordinal()]) {
			case 2:
				tickHeight = -8;
				tickWidth = -6;
				break;
			}

			switch (barTypeSwitchMap()[chart.getDirection().ordinal()]) {
			case 1:

				// Tick style cases are None (1, nothing), Cross (2, both sides), In (3, toward the
				// plot) and Out (4, away). Only marks whose x lies within the plot are drawn.
				switch (directionSwitchMap()[geometry.xTickDirection.ordinal()]) {
				case 1:
					break;
				case 2:
					for (int i = 0; i < geometry.gridY.length; i++) {
						if ((float) geometry.gridX[i] <= bounds.right
								&& (float) geometry.gridX[i] >= bounds.left) {
							canvas.drawPath(createLinePath(geometry.gridX[i],
									geometry.gridY[i] - tickHeight,
									geometry.gridX[i], geometry.gridY[i]
											+ tickHeight), p);
						}
					}
					break;
				// In the default orientation In draws upward from the axis into the plot, and Out
				// (case 4) draws downward.
				case 3:
					for (int i = 0; i < geometry.gridY.length; i++) {
						if ((float) geometry.gridX[i] <= bounds.right
								&& (float) geometry.gridX[i] >= bounds.left) {
							canvas.drawPath(
									createLinePath(geometry.gridX[i],
											geometry.gridY[i], geometry.gridX[i],
											geometry.gridY[i] - tickHeight), p);
						}

					}
					break;
				case 4:
					for (int i = 0; i < geometry.gridY.length; i++) {
						if ((float) geometry.gridX[i] <= bounds.right
								&& (float) geometry.gridX[i] >= bounds.left) {
							canvas.drawPath(
									createLinePath(geometry.gridX[i],
											geometry.gridY[i], geometry.gridX[i],
											geometry.gridY[i] + tickHeight), p);
						}

					}
					break;
				}
				// Minor marks use the shorter half-length and the same style cases.
				switch (directionSwitchMap()[geometry.yTickDirection.ordinal()]) {
				case 2:
					for (int i = 0; i < geometry.tickY.length; i++) {
						if ((float) geometry.tickX[i] <= bounds.right
								&& (float) geometry.tickX[i] >= bounds.left) {
							canvas.drawPath(createLinePath(geometry.tickX[i],
									geometry.tickY[i] - tickWidth,
									geometry.tickX[i], geometry.tickY[i]
											+ tickWidth), p);
						}

					}
					break;
				case 3:
					for (int i = 0; i < geometry.tickY.length; i++) {
						if ((float) geometry.tickX[i] <= bounds.right
								&& (float) geometry.tickX[i] >= bounds.left) {
							canvas.drawPath(
									createLinePath(geometry.tickX[i],
											geometry.tickY[i], geometry.tickX[i],
											geometry.tickY[i] - tickWidth), p);
						}

					}
					break;
				case 4:
					for (int i = 0; i < geometry.tickY.length; i++) {
						if ((float) geometry.tickX[i] <= bounds.right
								&& (float) geometry.tickX[i] >= bounds.left) {
							canvas.drawPath(
									createLinePath(geometry.tickX[i],
											geometry.tickY[i], geometry.tickX[i],
											geometry.tickY[i] + tickWidth), p);
						}

					}
					break;
				}

				// The horizontal axis line is drawn at gridY[0], the height already shifted to the
				// crossing category.
				canvas.drawPath(createLinePath(bounds.left,
						(float) geometry.gridY[0], bounds.right,
						(float) geometry.gridY[0]), p);
				break;
			// Column direction draws horizontal marks on a vertical axis, keeping only marks whose
			// y lies within the plot.
			case 2:

				switch (directionSwitchMap()[geometry.xTickDirection.ordinal()]) {
				case 2:
					for (int i = 0; i < geometry.gridX.length; i++) {
						if ((float) geometry.gridY[i] <= bounds.bottom
								&& (float) geometry.gridY[i] >= bounds.top) {
							canvas.drawPath(createLinePath(geometry.gridX[i] - tickHeight,
									geometry.gridY[i],
									geometry.gridX[i] + tickHeight,
									geometry.gridY[i]), p);
						}
					}
					break;
				case 3:
					for (int i = 0; i < geometry.gridX.length; i++) {
						if ((float) geometry.gridY[i] <= bounds.bottom
								&& (float) geometry.gridY[i] >= bounds.top) {
							canvas.drawPath(
									createLinePath(geometry.gridX[i],
											geometry.gridY[i],
											geometry.gridX[i] + tickHeight,
											geometry.gridY[i]), p);
						}
					}
					break;
				case 4:
					for (int i = 0; i < geometry.gridX.length; i++) {
						if ((float) geometry.gridY[i] <= bounds.bottom
								&& (float) geometry.gridY[i] >= bounds.top) {
							canvas.drawPath(
									createLinePath(geometry.gridX[i] - tickHeight,
											geometry.gridY[i], geometry.gridX[i],
											geometry.gridY[i]), p);
						}
					}
					break;
				}

				switch (directionSwitchMap()[geometry.yTickDirection.ordinal()]) {
				case 2:
					for (int i = 0; i < geometry.tickX.length; i++) {
						if ((float) geometry.tickY[i] <= bounds.bottom
								&& (float) geometry.tickY[i] >= bounds.top) {
							canvas.drawPath(createLinePath(geometry.tickX[i] - tickWidth,
									geometry.tickY[i],
									geometry.tickX[i] + tickWidth,
									geometry.tickY[i]), p);
						}

					}
					break;
				case 3:
					for (int i = 0; i < geometry.tickX.length; i++) {
						if ((float) geometry.tickY[i] <= bounds.bottom
								&& (float) geometry.tickY[i] >= bounds.top) {
							canvas.drawPath(
									createLinePath(geometry.tickX[i],
											geometry.tickY[i],
											geometry.tickX[i] + tickWidth,
											geometry.tickY[i]), p);
						}

					}
					break;
				case 4:
					for (int i = 0; i < geometry.tickX.length; i++) {
						if ((float) geometry.tickY[i] <= bounds.bottom
								&& (float) geometry.tickY[i] >= bounds.top) {
							canvas.drawPath(
									createLinePath(geometry.tickX[i] - tickWidth,
											geometry.tickY[i], geometry.tickX[i],
											geometry.tickY[i]), p);
						}

					}
					break;
				}
				// The vertical axis line runs at gridX[0], the x shifted to the crossing category.
				canvas.drawPath(
						createLinePath((float) geometry.gridX[0], bounds.bottom,
								(float) geometry.gridX[0], bounds.top), p);
				break;
			}
		}

	}

	/**
	 * Draws the category axis line and its marks at category edges (major) and half-steps (minor).
	 * The style comes from the category axis, else the theme's axis line style. Unlike
	 * drawTickMarks, these marks are not clipped to the plot.
	 */
	private void drawTickLines(Bar2DChart chart, Canvas canvas,
			SeriesGeometry geometry) {
		if (bounds == null) {
			return;
		}

		if (chart.getDataLabels().size() == 0) {
			// empty numeric series
			return;
		}

		PropertyContext line = chart.findCategoryAxis().getLowFormula();
		if (line == null) {
			IntProperty property = chart.getChartType();
			if (property != null) {
				line = new ThemeColorPalette(property.getValue())
						.getAxisLineStyle().resolve(
								context.getColorProvider());
			}
		}
		if (line != null) {
			Paint p = new Paint();
			applyStrokeStyle(p, line);

			float barWidth;
			float barHeight;
			// ticks point the other way on a reversed value axis
			switch (scaleSwitchMap()[chart.findValueAxis().layout.getOrder().ordinal()]) {
			case 2:
				barWidth = -8;
				barHeight = -6;
				break;
			default:
				barWidth = 8;
				barHeight = 6;
				break;
			}

			switch (barTypeSwitchMap()[chart.getDirection().ordinal()]) {
			case 1:
				// Bar direction: marks are horizontal strokes on the vertical category axis, 8 px
				// for edges and 6 px for half-steps.
				switch (directionSwitchMap()[geometry.xMarkDirection.ordinal()]) {
				case 2:
					for (int i = 0; i < geometry.edgeY.length; i++) {
						canvas.drawLine((float) geometry.edgeX[i] - barWidth,
								(float) geometry.edgeY[i],
								(float) geometry.edgeX[i] + barWidth,
								(float) geometry.edgeY[i], p);
					}
					break;
				case 3:
					for (int i = 0; i < geometry.edgeX.length; i++) {
						canvas.drawLine(
								(float) geometry.edgeX[i],
								(float) geometry.edgeY[i],
								(float) geometry.edgeX[i] + barWidth,
								(float) geometry.edgeY[i], p);
					}
					break;
				case 4:
					for (int i = 0; i < geometry.edgeX.length; i++) {
						canvas.drawLine(
								(float) geometry.edgeX[i],
								(float) geometry.edgeY[i],
								(float) geometry.edgeX[i] - barWidth,
								(float) geometry.edgeY[i], p);
					}
					break;
				}

				switch (directionSwitchMap()[geometry.yMarkDirection.ordinal()]) {
				case 2:
					for (int i = 0; i < geometry.minorEdgeY.length; i++) {
						canvas.drawLine(
								(float) geometry.minorEdgeX[i] - barHeight,
								(float) geometry.minorEdgeY[i],
								(float) geometry.minorEdgeX[i] + barHeight,
								(float) geometry.minorEdgeY[i], p);
					}
					break;
				case 3:
					for (int i = 0; i < geometry.minorEdgeX.length; i++) {
						canvas.drawLine((float) geometry.minorEdgeX[i],
								(float) geometry.minorEdgeY[i],
								(float) geometry.minorEdgeX[i] + barHeight,
								(float) geometry.minorEdgeY[i], p);
					}
					break;
				case 4:
					for (int i = 0; i < geometry.minorEdgeX.length; i++) {
						canvas.drawLine((float) geometry.minorEdgeX[i],
								(float) geometry.minorEdgeY[i],
								(float) geometry.minorEdgeX[i] - barHeight,
								(float) geometry.minorEdgeY[i], p);
					}
					break;
				}

				// The category axis line runs vertically at the baseline x stored in edgeX[0].
				canvas.drawPath(createLinePath((float) geometry.edgeX[0],
						bounds.top, (float) geometry.edgeX[0], bounds.bottom),
						p);
				break;

			// Column direction: marks are vertical strokes on the horizontal category axis; In
			// draws upward (minus) and Out downward in the default orientation.
			case 2:
				switch (directionSwitchMap()[geometry.xMarkDirection.ordinal()]) {
				case 2:
					for (int i = 0; i < geometry.edgeY.length; i++) {
						canvas.drawLine((float) geometry.edgeX[i],
								(float) geometry.edgeY[i] - barWidth,
								(float) geometry.edgeX[i],
								(float) (geometry.edgeY[i] + barWidth), p);
					}
					break;
				case 3:
					for (int i = 0; i < geometry.edgeY.length; i++) {
						canvas.drawLine((float) geometry.edgeX[i],
								(float) geometry.edgeY[i],
								(float) geometry.edgeX[i], (float) (geometry.edgeY[i]
										- barWidth), p);
					}
					break;
				case 4:
					for (int i = 0; i < geometry.edgeY.length; i++) {
						canvas.drawLine((float) geometry.edgeX[i],
								(float) geometry.edgeY[i],
								(float) geometry.edgeX[i], (float) (geometry.edgeY[i]
										+ barWidth), p);
					}
					break;
				}

				switch (directionSwitchMap()[geometry.yMarkDirection.ordinal()]) {
				case 2:
					for (int i = 0; i < geometry.minorEdgeY.length; i++) {
						canvas.drawLine((float) geometry.minorEdgeX[i],
								(float) geometry.minorEdgeY[i] - barHeight,
								(float) geometry.minorEdgeX[i],
								(float) (geometry.minorEdgeY[i] + barHeight), p);
					}
					break;
				case 3:
					for (int i = 0; i < geometry.minorEdgeY.length; i++) {
						canvas.drawLine((float) geometry.minorEdgeX[i],
								(float) geometry.minorEdgeY[i],
								(float) geometry.minorEdgeX[i],
								(float) (geometry.minorEdgeY[i] - barHeight), p);
					}
					break;
				case 4:
					for (int i = 0; i < geometry.minorEdgeY.length; i++) {
						canvas.drawLine((float) geometry.minorEdgeX[i],
								(float) geometry.minorEdgeY[i],
								(float) geometry.minorEdgeX[i],
								(float) (geometry.minorEdgeY[i] + barHeight), p);
					}
					break;
				}
				// The category axis line runs horizontally at the baseline y in edgeY[0].
				canvas.drawPath(createLinePath(bounds.left,
						(float) geometry.edgeY[0], bounds.right,
						(float) geometry.edgeY[0]), p);
				break;
			}
		}
	}

	/**
	 * Draws the major value-axis gridlines across the whole plot. It is skipped when the value
	 * axis has no major gridline formula. The axis style is used unless it equals the shared
	 * default properties, in which case the theme's major grid style is used.
	 */
	private void drawXGrid(Bar2DChart chart, Canvas canvas,
			SeriesGeometry geometry) {
		if (bounds == null) {
			return;
		}

		if (!chart.findValueAxis().hasDataFormula()) {
			return;
		}
		PropertyContext formula = null;

		if (!chart.findValueAxis().dataFormula.equals(ColorUtil.defaultProps)) {
			formula = chart.findValueAxis().getDataFormula();
		}
		if (formula == null) {
			IntProperty property = chart.getChartType();
			if (property != null) {
				formula = new ThemeColorPalette(property.getValue())
						.getMajorGridStyle().resolve(
								context.getColorProvider());
			}
		}

		if (formula != null) {
			geometry.xGridPaint = new Paint();
			applyStrokeStyle(geometry.xGridPaint, formula);
			switch (barTypeSwitchMap()[chart.getDirection().ordinal()]) {
			case 1:
				// Bar direction: vertical lines at each major x; Column direction: horizontal
				// lines at each major y.
				for (int i = 0; i < geometry.gridX.length; i++) {
					canvas.drawPath(createLinePath((float) geometry.gridX[i],
							bounds.top, (float) geometry.gridX[i], bounds.bottom),
							geometry.xGridPaint);
				}
				break;
			case 2:

				for (int i = 0; i < geometry.gridY.length; i++) {
					canvas.drawPath(createLinePath(bounds.left,
							(float) geometry.gridY[i], bounds.right,
							(float) geometry.gridY[i]), geometry.xGridPaint);
				}
				break;
			}
		}

	}

	/**
	 * Draws the minor value-axis gridlines, styled from the value axis or the theme's minor grid
	 * style, in the same way drawXGrid resolves its style.
	 */
	private void drawXTicks(Bar2DChart chart, Canvas canvas,
			SeriesGeometry geometry) {
		if (bounds == null) {
			return;
		}
		CategoryAxisChart cAxis = chart.findValueAxis();

		if (!cAxis.hasHighFormula()) {
			return;
		}

		PropertyContext formula = null;

		if (!cAxis.highFormula.equals(ColorUtil.defaultProps)) {
			formula = cAxis.getHighFormula();
		}
		if (formula == null) {
			IntProperty property = chart.getChartType();
			if (property != null) {
				formula = new ThemeColorPalette(property.getValue())
						.getMinorGridStyle().resolve(
								context.getColorProvider());
			}
		}

		if (formula != null) {
			AxisScaler.ScaleResult ySc = (AxisScaler.ScaleResult) cAxis
					.calculateLabelAnchor(chart.getChartTitle());
			Double scaler = ySc.logBase;
			geometry.xTickPaint = new Paint();
			applyStrokeStyle(geometry.xTickPaint, formula);
			switch (barTypeSwitchMap()[chart.getDirection().ordinal()]) {
			case 1:
				// With a linear scale, minor indices 0, 5, 10 and so on are skipped. On a log
				// scale every minor line is drawn.
				for (int i = 0; i < geometry.tickX.length; i++) {
					// on a linear scale every fifth minor line lies on a major line
					if (scaler == null) {
						if (i % 5 == 0) {
						} else {
							canvas.drawPath(
									createLinePath((float) geometry.tickX[i],
											bounds.top, (float) geometry.tickX[i],
											bounds.bottom), geometry.xTickPaint);
						}
					} else {
						canvas.drawPath(createLinePath((float) geometry.tickX[i],
								bounds.top, (float) geometry.tickX[i],
								bounds.bottom), geometry.xTickPaint);
					}
				}
				break;
			case 2:
				for (int i = 0; i < geometry.tickY.length; i++) {
					if (scaler == null) {
						if (i % 5 == 0) {
						} else {

							canvas.drawPath(createLinePath(bounds.left,
									(float) geometry.tickY[i], bounds.right,
									(float) geometry.tickY[i]),
									geometry.xTickPaint);
						}
					} else {
						canvas.drawPath(createLinePath(bounds.left,
								(float) geometry.tickY[i], bounds.right,
								(float) geometry.tickY[i]), geometry.xTickPaint);
					}
				}
				break;
			}
		}

	}

	/**
	 * Draws the category boundary gridlines at each category edge, with the same style resolution
	 * as the major value gridlines but taken from the category axis.
	 */
	private void drawYGrid(Bar2DChart chart, Canvas canvas,
			SeriesGeometry geometry) {
		if (bounds == null) {
			return;
		}

		if (!chart.findCategoryAxis().hasDataFormula()) {
			return;
		}
		PropertyContext formula = null;
		if (!chart.findCategoryAxis().dataFormula
				.equals(ColorUtil.defaultProps)) {
			formula = chart.findCategoryAxis()
					.getDataFormula();
		}
		if (formula == null) {
			IntProperty property = chart.getChartType();
			if (property != null) {
				formula = new ThemeColorPalette(property.getValue())
						.getMajorGridStyle().resolve(
								context.getColorProvider());
			}
		}

		if (formula != null) {
			geometry.yGridPaint = new Paint();
			applyStrokeStyle(geometry.yGridPaint, formula);
			switch (barTypeSwitchMap()[chart.getDirection().ordinal()]) {
			case 1:
				// Bar direction: horizontal lines at each edge y; Column direction: vertical lines
				// at each edge x.
				for (int i = 0; i < geometry.edgeY.length; i++) {
					canvas.drawPath(createLinePath(bounds.left,
							(float) geometry.edgeY[i], bounds.right,
							(float) geometry.edgeY[i]), geometry.yGridPaint);
				}
				break;
			case 2:
				for (int i = 0; i < geometry.edgeX.length; i++) {
					canvas.drawPath(createLinePath((float) geometry.edgeX[i],
							bounds.bottom, (float) geometry.edgeX[i], bounds.top),
							geometry.yGridPaint);
				}
				break;
			}
		}
	}

	/**
	 * Draws minor category gridlines at every half-category position, styled from the category
	 * axis or the theme's minor grid style.
	 */
	private void drawYTicks(Bar2DChart chart, Canvas canvas,
			SeriesGeometry geometry) {
		if (bounds == null) {
			return;
		}
		if (!chart.findCategoryAxis().hasHighFormula()) {
			return;
		}
		PropertyContext formula = null;
		if (!chart.findCategoryAxis().highFormula
				.equals(ColorUtil.defaultProps)) {
			formula = chart.findCategoryAxis()
					.getHighFormula();
		}
		if (formula == null) {
			IntProperty property = chart.getChartType();
			if (property != null) {
				formula = new ThemeColorPalette(property.getValue())
						.getMinorGridStyle().resolve(
								context.getColorProvider());
			}
		}

		if (formula != null) {
			geometry.yTickPaint = new Paint();
			applyStrokeStyle(geometry.yTickPaint, formula);
			switch (barTypeSwitchMap()[chart.getDirection().ordinal()]) {
			case 1:
				for (int i = 0; i < geometry.minorEdgeY.length; i++) {
					canvas.drawPath(createLinePath(bounds.left,
							(float) geometry.minorEdgeY[i], bounds.right,
							(float) geometry.minorEdgeY[i]), geometry.yTickPaint);
				}
				break;
			case 2:
				for (int i = 0; i < geometry.minorEdgeX.length; i++) {
					canvas.drawPath(createLinePath((float) geometry.minorEdgeX[i],
							bounds.bottom, (float) geometry.minorEdgeX[i], bounds.top),
							geometry.yTickPaint);

				}
				break;
			}
		}
	}

	/**
	 * Draws every bar as a filled rectangle and then its outline. Per series, the fill is the
	 * series format, else a theme fill picked by series index and series count. The outline is the
	 * series line style, else the theme line style. A series with neither fill nor outline is not
	 * drawn.
	 */
	private void drawBars(Bar2DChart chart, Canvas canvas,
			SeriesGeometry geometry) {
		if (bounds == null) {
			return;
		}

		// Paints are indexed by the series' position in the item list, while the theme colours are
		// chosen by the series' own index field.
		Paint[] border = new Paint[geometry.labelCount];
		Paint[] fill = new Paint[geometry.labelCount];
		IntProperty property = chart.getChartType();
		ColorProvider provider = null;
		if (property != null) {
			provider = new ThemeColorPalette(property.getValue());
		}

		ChartData chartData = chart.getChartTitle();
		int dataSize = chartData.getSeriesCount();

		List<DataItem> series = chartData.items;

		for (int i = 0; i < series.size(); i++) {
			DataSeries serie = (DataSeries) series.get(i);
			int index = serie.index;
			final Fill3 fillModel = serie.format;

			if (fillModel != null) {
				fill[i] = new Paint();
				FillPainter fillPainter = new FillPainter();
				LayoutContext context = getTextStyle();
				fillPainter.applyFill(fill[i],
						fillModel, context, bounds.width(),
						bounds.height(), style.resourceSource, getContext());
			} else {
				if (provider != null) {
					fill[i] = new Paint();
					FillPainter fillPainter = new FillPainter();
					LayoutContext context = getTextStyle();
					fillPainter.applyFillRef(fill[i],
							provider.borderFill(index, dataSize),
							style.getTheme(), context,
							bounds.width(),
							bounds.height(), style.resourceSource, getContext());
				}
			}
			// border
			PropertyContext borderStroke = serie.getLayout();

			if (borderStroke == null) {
				if (provider != null) {
					borderStroke = provider.lineFill(index, dataSize)
							.resolve(context.getColorProvider());
				}
			}

			if (borderStroke != null) {
				border[i] = new Paint();
				applyStrokeStyle(border[i], borderStroke);
			}
		}

		// Bar direction: the rectangle runs from baseline x (B) to value x (D) and between the
		// category edges A and C.
		switch (barTypeSwitchMap()[chart.getDirection().ordinal()]) {
		case 1:

			for (int i = 0; i < geometry.labelCount; i++) {
				if (i >= geometry.barCoordA.length) {
					break;
				}

				for (int j = 0; j < geometry.categoryCount; j++) {
					if (j >= geometry.barCoordA[i].length) {
						break;
					}

					// Fill is painted before the outline so the border stays on top.
					if (fill[i] != null) {
						canvas.drawPath(buildRectPath(geometry.barCoordB[i][j],
								geometry.barCoordA[i][j], geometry.barCoordD[i][j],
								(float) geometry.barCoordC[i][j]), fill[i]);
					}

					if (border[i] != null) {
						canvas.drawPath(buildRectPath(geometry.barCoordB[i][j],
								geometry.barCoordA[i][j], geometry.barCoordD[i][j],
								(float) geometry.barCoordC[i][j]), border[i]);
					}

				}
			}

			break;
		case 2:
			for (int i = 0; i < geometry.labelCount; i++) {
				if (i >= geometry.barCoordA.length) {
					break;
				}

				for (int j = 0; j < geometry.categoryCount; j++) {
					if (j >= geometry.barCoordA[i].length) {
						break;
					}

					// Column bars are clamped to the plot vertically. The clamp writes back into
					// the geometry, so it persists until the next compute.
					if (geometry.barCoordB[i][j] < bounds.top) {
						geometry.barCoordB[i][j] = bounds.top;
					}

					if (geometry.barCoordD[i][j] > bounds.bottom) {
						geometry.barCoordD[i][j] = bounds.bottom;
					}

					// Column rectangle: category edges A and C on x, baseline B and value end D on
					// y.
					if (fill[i] != null) {
						canvas.drawPath(buildRectPath(geometry.barCoordA[i][j],
								geometry.barCoordB[i][j], geometry.barCoordC[i][j],
								geometry.barCoordD[i][j]), fill[i]);
					}
					if (border[i] != null) {
						canvas.drawPath(buildRectPath(geometry.barCoordA[i][j],
								geometry.barCoordB[i][j], geometry.barCoordC[i][j],
								geometry.barCoordD[i][j]), border[i]);
					}

				}

			}
			break;
		}

	}

	/**
	 * Draws the value-axis tick labels at the major positions. gridX and gridY were sized from the
	 * same major tick list in computeTickGeometry, so index i matches. Integral values print as
	 * integers and others as decimals truncated to three places, so 2.5 prints as "2.500".
	 */
	private void drawXLabels(Bar2DChart chart, Canvas canvas,
			SeriesGeometry geometry) {
		if (bounds == null) {
			return;
		}
		if (chart.findValueAxis() == null) {
			return;
		}
		applyFontStyle(chart.findValueAxis().textProperties);

		CategoryAxisChart anchorPos = chart.findValueAxis();
		// multiplicity becomes -1 when the category axis is reversed, moving labels to the other
		// side of the value axis.
		int multiplicity = 1;
		switch (scaleSwitchMap()[chart.findCategoryAxis().layout.getOrder()
				.ordinal()]) {
		case 2:
			multiplicity = -1;
			break;
		}

		final AxisScaler.ScaleResult valueLabelScale = (AxisScaler.ScaleResult) anchorPos
				.calculateLabelAnchor(chart.getChartTitle());
		List<Double> majorTicks = valueLabelScale.majorTicks;
		float valueXOffset = 10 * multiplicity;
		float labelYOffset = 10 * multiplicity;
		switch (barTypeSwitchMap()[chart.getDirection().ordinal()]) {
		case 1:
			// Bar direction: labels are centred on each major x and set below the axis by a
			// quarter line height plus 10 px. With gridY 400 and line height 16 the baseline is at
			// 414; reversed, it is at 386 above the axis.
			for (int i = 0; i < majorTicks.size(); i++) {
				double val = majorTicks.get(i);
				int lval = (int) val;
				if (val == lval) {
					final String md = String.valueOf(lval);
					float xLabel = getContext().getTextMeasurer().measureText(md);
					float yLabel = getContext().getTextMeasurer()
							.getLineHeight();

					float xDP = (float) (geometry.gridX[i] - xLabel / 2.0f);
					float yDP = (float) geometry.gridY[i] + (yLabel * multiplicity) / 4.f
							+ valueXOffset;
					canvas.drawText(md, xDP, yDP, getContext()
							.getTextMeasurer().getPaint());
				} else {
					final BigDecimal md = new BigDecimal(String.valueOf(val));
					float xLabel = getContext().getTextMeasurer().measureText(
							md.setScale(3, RoundingMode.DOWN).toString());
					float yLabel = getContext().getTextMeasurer()
							.getLineHeight();

					float xDP = (float) (geometry.gridX[i] - xLabel / 2.0f);
					float yDP = (float) geometry.gridY[i] + (yLabel * multiplicity) / 4.f
							+ valueXOffset;
					canvas.drawText(md.setScale(3, RoundingMode.DOWN)
							.toString(), xDP, yDP, getContext()
							.getTextMeasurer().getPaint());
				}
			}

			break;
		case 2:
			// Column direction: labels end 10 px left of the axis; when reversed they start right
			// of it instead.
			for (int i = 0; i < majorTicks.size(); i++) {
				double val = majorTicks.get(i);
				int lval = (int) val;
				if (val == lval) {
					final String md = String.valueOf(lval);
					float xLabel = getContext().getTextMeasurer().measureText(md);
					float yLabel = getContext().getTextMeasurer()
							.getLineHeight();
					float xDP = (float) (geometry.gridX[i] - (xLabel * multiplicity)
							- labelYOffset);
					float yDP = (float) geometry.gridY[i] + yLabel / 4.f;
					canvas.drawText(md, xDP, yDP, getContext()
							.getTextMeasurer().getPaint());
				} else {
					final BigDecimal md = new BigDecimal(String.valueOf(val));
					float xLabel = getContext().getTextMeasurer().measureText(
							md.setScale(3, RoundingMode.DOWN).toString());
					float yLabel = getContext().getTextMeasurer()
							.getLineHeight();
					float xDP = (float) (geometry.gridX[i] - (xLabel * multiplicity)
							- labelYOffset);
					float yDP = (float) geometry.gridY[i] + yLabel / 4.f;
					canvas.drawText(
							String.valueOf(md.setScale(3, RoundingMode.DOWN)
									.toString()), xDP, yDP,
							getContext().getTextMeasurer().getPaint());
				}
			}

			break;
		}

	}

	/**
	 * Draws the category labels, one per category, in the category axis font. They sit beside the
	 * category axis line at the baseline, on the side chosen by the value axis order.
	 */
	private void drawYLabels(Bar2DChart chart, Canvas canvas,
			SeriesGeometry geometry) {

		if (bounds == null) {
			return;
		}

		if (chart.findCategoryAxis() == null) {
			return;
		}

		applyFontStyle(chart.findCategoryAxis().textProperties);

		String[] labels = chart.getChartTitle().getLabels();

		// A reversed value axis flips labels to the far side of the category axis line.
		int multiplicity = 1;
		switch (scaleSwitchMap()[chart.findValueAxis().layout.getOrder()
				.ordinal()]) {
		case 2:
			multiplicity = -1;
			break;
		}
		float valueXOffset = 10 * multiplicity;

		switch (barTypeSwitchMap()[chart.getDirection().ordinal()]) {
		case 1:
			// Bar direction: each label is centred vertically in its category slot. With a 100 px
			// slot and 20 px line height, th is 40, so the baseline sits 40 px above the
			// category's lower edge, and the label ends 10 px left of the axis.
			final double aLength = (bounds.bottom - bounds.top)
					/ labels.length;
			switch (scaleSwitchMap()[chart.findCategoryAxis().layout
					.getOrder().ordinal()]) {
			case 1:
				for (int i = 0; i < labels.length; i++) {
					float lw = getContext().getTextMeasurer().measureText(
							labels[i]);
					double th = (aLength - getContext().getTextMeasurer()
							.getLineHeight()) / 2;
					canvas.drawText(labels[i], (float) (geometry.edgeX[i]
							- lw * multiplicity - valueXOffset),
							(float) (geometry.edgeY[i] - th), getContext()
									.getTextMeasurer().getPaint());
				}

				break;
			// Reversed category order reads edges from the other end, so the first label lands in
			// the top slot.
			case 2:
				for (int i = 0; i < labels.length; i++) {
					float lw = getContext().getTextMeasurer().measureText(
							labels[i]);
					double th = (aLength - this.getContext()
							.getTextMeasurer().getLineHeight()) / 2;
					canvas.drawText(labels[i], (float) (geometry.edgeX[i]
							- lw * multiplicity - valueXOffset),
							(float) (geometry.edgeY[labels.length - i - 1] - th),
							getContext().getTextMeasurer().getPaint());
				}

				break;
			}

			break;
		case 2:

			// Column direction: each label is centred horizontally in its slot and drawn one line
			// height below the axis, or above when the value axis is reversed.
			final double aLength2 = (bounds.right - bounds.left)
					/ labels.length;
			switch (scaleSwitchMap()[chart.findCategoryAxis().layout
					.getOrder().ordinal()]) {
			case 1:

				for (int i = 0; i < labels.length; i++) {

					float lw = getContext().getTextMeasurer().measureText(
							labels[i]);
					float lh = getContext().getTextMeasurer()
							.getLineHeight();

					canvas.drawText(labels[i],
							(float) (geometry.edgeX[i] + (aLength2 - lw) / 2),
							(float) geometry.edgeY[i] + lh * multiplicity,
							getContext().getTextMeasurer().getPaint());

				}

				break;
			// Reversed category order takes edge x positions from the far end, so the first label
			// lands in the rightmost slot.
			case 2:
				for (int i = 0; i < labels.length; i++) {
					float lw = getContext().getTextMeasurer().measureText(
							labels[i]);
					float lh = getContext().getTextMeasurer()
							.getLineHeight();

					canvas.drawText(labels[i],
							(float) (geometry.edgeX[labels.length - i - 1]
									+ (aLength2 - lw) / 2),
							(float) geometry.edgeY[i] + lh * multiplicity,
							getContext().getTextMeasurer().getPaint());
				}
				break;
			}

			break;
		}
	}

	/**
	 * Built on the first call and then reused for every later switch on value order.
	 */
	private static int[] scaleSwitchMapCache;

	/**
	 * Maps ValueOrder ordinals to case numbers: MinMax to 1 and MaxMin to 2. Any other constant
	 * stays 0 and matches no case. If a constant is missing at run time, the error is caught and
	 * its slot stays 0.
	 */
	private static int[] scaleSwitchMap() {
		if (scaleSwitchMapCache != null) {
			return scaleSwitchMapCache;
		}
		final int[] pos = new int[AxisConstants.ValueOrder.values().length];
		try {
			pos[AxisConstants.ValueOrder.MaxMin.ordinal()] = 2;
		} catch (final NoSuchFieldError e) {
		}
		try {
			pos[AxisConstants.ValueOrder.MinMax.ordinal()] = 1;
		} catch (final NoSuchFieldError e) {
		}
		scaleSwitchMapCache = pos;
		return scaleSwitchMapCache;
	}

	private static int[] barTypeSwitchMapCache;

	/**
	 * Maps BarDirection ordinals to case numbers: Bar to 1 and Column to 2. Unlisted constants map
	 * to 0, so the direction switches draw and compute nothing for them.
	 */
	private static int[] barTypeSwitchMap() {
		if (barTypeSwitchMapCache != null) {
			return barTypeSwitchMapCache;
		}
		final int[] pos = new int[BarDirection.values().length];
		try {
			pos[BarDirection.Bar.ordinal()] = 1;
		} catch (final NoSuchFieldError e) {
		}
		try {
			pos[BarDirection.Column.ordinal()] = 2;
		} catch (final NoSuchFieldError e) {
		}
		barTypeSwitchMapCache = pos;
		return barTypeSwitchMapCache;
	}

	private static int[] directionSwitchMapCache;

	/**
	 * Maps tick styles to case numbers: None 1, Cross 2, In 3 and Out 4. The tick drawing methods
	 * use these numbers to choose which side marks extend to.
	 */
	private static int[] directionSwitchMap() {
		if (directionSwitchMapCache != null) {
			return directionSwitchMapCache;
		}
		final int[] pos = new int[AxisConstants.TickStyle.values().length];
		try {
			pos[AxisConstants.TickStyle.Cross.ordinal()] = 2;
		} catch (final NoSuchFieldError e) {
		}
		try {
			pos[AxisConstants.TickStyle.In.ordinal()] = 3;
		} catch (final NoSuchFieldError e) {
		}
		try {
			pos[AxisConstants.TickStyle.None.ordinal()] = 1;
		} catch (final NoSuchFieldError e) {
		}
		try {
			pos[AxisConstants.TickStyle.Out.ordinal()] = 4;
		} catch (final NoSuchFieldError e) {
		}
		directionSwitchMapCache = pos;
		return directionSwitchMapCache;
	}

	/**
	 * Builds a closed four-corner path from two opposite corners given as left, top, right,
	 * bottom. The corners are joined in order, so a "right" smaller than "left", as with bars
	 * growing left of the baseline, still yields the same rectangle.
	 */
	private static Path buildRectPath(double d, double e, double f, double g) {
		final Path p = new Path();
		final float left = (float) d;
		final float top = (float) e;
		p.moveTo(left, top);
		final float right = (float) f;
		p.lineTo(right, top);
		final float bottom = (float) g;
		p.lineTo(right, bottom);
		p.lineTo(left, bottom);
		p.close();
		return p;
	}

}
