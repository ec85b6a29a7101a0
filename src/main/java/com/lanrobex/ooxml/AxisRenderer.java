/*
 * Draws a chart with a value axis and a category axis on an Android Canvas, for a primary chart
 * group and an optional secondary one. The constructor and onAttached first lay out the text,
 * legend and plot rectangles, in that order. Then, for each group, computeAxisPoints runs before
 * computeGridPoints, and together they turn the axis scale and the series values into pixel
 * positions stored in that group's AxisData. draw paints the background, plot area, legend and
 * title, then each group's gridlines, axis lines, tick marks and labels, and last the series
 * polylines of both groups. The inherited bounds and legendBounds rectangles are the shared state
 * that every step reads.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Uses the LegendRenderer layouts when the shape has bar settings or when its legend carries a
 * font; otherwise it computes its own legend and plot rectangles.
 */
public final class AxisRenderer extends LegendRenderer {

	/**
	 * One coordinate holder per chart group, created only when the shape has a chart for that
	 * group, so either can stay null.
	 */
	private AxisData primaryData, secondaryData;

	public AxisRenderer(ChartContext charContext, SlideBase cm, ChartShape shape, ChartListener listener) {
		super(charContext, cm, shape, listener);

		// Legend bounds must exist before layoutBounds runs, because layoutBounds places the plot
		// beside or below legendBounds for most legend positions.
		this.layoutTextBounds();
		this.layoutLegendBounds();
		this.layoutBounds();

		// The shape must be a ChartSeries here; any other shape type fails this cast.
		ChartSeries ser = (ChartSeries) shape;

		if (ser.getPrimaryChart() != null) {
			primaryData = new AxisData();
			ChartSeries chartElement = ser.getPrimaryChart();
			// computeAxisPoints allocates the per-series coordinate rows that computeGridPoints
			// fills, so this order must be kept.
			this.computeAxisPoints(chartElement, primaryData);
			this.computeGridPoints(chartElement, primaryData);
		}
		if (ser.getSecondaryChart() != null) {
			secondaryData = new AxisData();
			ChartSeries chartElement = ser.getSecondaryChart();
			this.computeAxisPoints(chartElement, secondaryData);
			this.computeGridPoints(chartElement, secondaryData);
		}
	}

	@Override
	public final void draw(Canvas canvas) {
		// The base drawing runs first, so everything below is painted over it.
		super.draw(canvas);

		ChartSeries ser = (ChartSeries) shape;
		drawBackground(canvas);
		drawPlotArea(canvas);
		drawLegend(canvas);
		drawTitle(canvas);

		// Within a group, gridlines go down first, so the axis lines, ticks and labels drawn
		// afterwards lie over them.
		if (ser.getPrimaryChart() != null) {
			ChartSeries chartElement = ser.getPrimaryChart();
			drawVerticalGrid(chartElement, canvas, primaryData);
			drawHorizontalGrid(chartElement, canvas, primaryData);
			drawHorizontalLines(chartElement, canvas, primaryData);
			drawVerticalLines(chartElement, canvas, primaryData);
			drawTicks(chartElement, canvas, primaryData);
			drawTickMarks(chartElement, canvas, primaryData);
			drawValueLabels(chartElement, canvas, primaryData);
			drawCategoryLabels(chartElement, canvas, primaryData);
		}
		if (ser.getSecondaryChart() != null) {
			ChartSeries chartElement = ser.getSecondaryChart();
			drawVerticalGrid(chartElement, canvas, secondaryData);
			drawHorizontalGrid(chartElement, canvas, secondaryData);
			drawHorizontalLines(chartElement, canvas, secondaryData);
			drawVerticalLines(chartElement, canvas, secondaryData);
			drawTicks(chartElement, canvas, secondaryData);
			drawTickMarks(chartElement, canvas, secondaryData);
			drawValueLabels(chartElement, canvas, secondaryData);
			drawCategoryLabels(chartElement, canvas, secondaryData);
		}

		// Series are drawn in a separate pass after the axes of both groups, so a secondary grid
		// never covers the primary series lines.
		if (ser.getPrimaryChart() != null) {
			ChartSeries chartElement = ser.getPrimaryChart();
			drawSeries(chartElement, canvas, primaryData);
		}
		if (ser.getSecondaryChart() != null) {
			ChartSeries chartElement = ser.getSecondaryChart();
			drawSeries(chartElement, canvas, secondaryData);
		}
	}

	@Override
	public final void onAttached() {
		super.onAttached();
		// Repeats the constructor's layout and point computation against the existing AxisData
		// objects, overwriting their arrays instead of allocating new holders.
		this.layoutTextBounds();
		this.layoutLegendBounds();
		this.layoutBounds();

		ChartSeries ser = (ChartSeries) shape;
		if (ser.getPrimaryChart() != null) {
			ChartSeries chartElement = ser.getPrimaryChart();
			this.computeAxisPoints(chartElement, primaryData);
			this.computeGridPoints(chartElement, primaryData);
		}
		if (ser.getSecondaryChart() != null) {
			ChartSeries chartElement = ser.getSecondaryChart();
			this.computeAxisPoints(chartElement, secondaryData);
			this.computeGridPoints(chartElement, secondaryData);
		}
	}

	@Override
	public final void layoutBounds() {
		// Charts with bar settings keep the inherited plot layout.
		if (shape.getBarSettings() != null) {
			super.layoutBounds();
			return;
		}
		final float bgWidth = getScaledWidth();
		final float bgHeight = getScaledHeight();

		LayoutSettings.DEFAULTS.get(3001);
		LayoutSettings.DEFAULTS.get(3002);
		LayoutSettings.DEFAULTS.get(3003);
		// The anchors choose how the right and bottom edges are derived, and the spacing values
		// give fractions of the background size; the casts require these keys to hold AxisSpec and
		// AxisSpacing values.
		AxisSpec horAnchor = (AxisSpec) LayoutSettings.DEFAULTS.get(3004);
		AxisSpec verAnchor = (AxisSpec) LayoutSettings.DEFAULTS.get(3005);
		AxisSpacing horPosition = (AxisSpacing) LayoutSettings.DEFAULTS.get(3008);
		AxisSpacing verPosition = (AxisSpacing) LayoutSettings.DEFAULTS.get(3009);

		ChartSeries series = (ChartSeries) shape;
		SeriesStyles seriesStyles = shape.getDateAxes();
		float lx = 0, ty = 0, rx = 0, by = 0;
		// Without legend styles, the plot starts after the widest value label and 6% below the
		// top. Edge takes the right edge as a fraction of the whole width, while Factor measures
		// it from the left edge: with width 400, lx 40 and a fraction of 0.8, Edge gives 320 and
		// Factor gives 360. Any other mode leaves rx at 0.
		if (seriesStyles == null) {
			lx = measureMaxLabel(series.getPrimaryChart());
			series.getPrimaryChart();
			ty = topOffset();
			switch ((LayoutMode) horAnchor.getValue()) {
			case Edge:
				rx = horPosition.getValue() * bgWidth;
				break;
			case Factor:
				rx = lx + horPosition.getValue() * bgWidth;
				break;
			default:
				rx = 0;
				break;
			}
			// Vertical counterpart: Edge puts the bottom at a fraction of the height, Factor adds
			// that fraction to the top offset, and any other mode leaves by at 0.
			switch ((LayoutMode) verAnchor.getValue()) {
			case Edge:
				by = verPosition.getValue() * bgHeight;
				break;
			case Factor:
				by = ty + verPosition.getValue() * bgHeight;
				break;
			default:
				break;
			}
			bounds = new RectF(lx, ty, rx, by);
			return;
		}

		// With a legend present, its position decides where the plot rectangle goes relative to
		// legendBounds.
		switch (shape.getDateAxes().getPosition()) {
		case Bottom: {
			lx = measureMaxLabel(series.getPrimaryChart());
			ty = bgHeight * 0.05f;
			// The bottom edge sits one category-label line plus 4.5% of the height above a mark at
			// 77% of the height: with height 500 and a 20 px line, by = 385 - 20 - 22.5 = 342.5.
			float labelTop = getScaledHeight() * 0.77f;
			float height = 0;
			// applyFontStyle switches the shared text measurer to the category label font; without
			// text properties the line height counts as 0.
			CharProps textProps = ((ChartSeries) shape).findLabelOnAxis().textProperties;
			if (textProps != null) {
				applyFontStyle(textProps);
				height = getContext().getTextMeasurer().getLineHeight();
			}
			by = labelTop - height - getScaledHeight() * 0.045f;
			rx = bgWidth;
			break;
		}
		case TopRight:
			lx = measureMaxLabel(series.getPrimaryChart());
			// The plot ends 2.3% of the width left of the legend, starts 5% of the height below
			// the legend's bottom, and is 52.2% of the height tall.
			rx = legendBounds.left - bgWidth * 0.023f;
			ty = legendBounds.bottom + 0.05f * bgHeight;
			by = bgHeight * 0.522f + ty;
			break;
		case Left:
			// The left edge clears the legend, a 1.5% gap and the widest value label; the right
			// and bottom edges then follow the same Edge and Factor rules as the no-legend case.
			lx = legendBounds.right + getScaledWidth() * 0.015f + measureMaxLabel(series.getPrimaryChart());
			switch ((LayoutMode) horAnchor.getValue()) {
			case Edge:
				rx = horPosition.getValue() * bgWidth;
				break;
			case Factor:
				rx = lx + horPosition.getValue() * bgWidth;
				break;
			default:
				rx = 0;
				break;
			}
			series.getPrimaryChart();
			ty = topOffset();
			switch ((LayoutMode) verAnchor.getValue()) {
			case Edge:
				by = verPosition.getValue() * bgHeight;
				break;
			case Factor:
				by = ty + verPosition.getValue() * bgHeight;
				break;
			default:
				by = 0;
				break;
			}
			break;
		case Right:
			// The plot stops 2.3% of the width short of the legend on its right. The bottom
			// follows the vertical anchor, and unlike the Left case no horizontal anchor is
			// consulted.
			lx = measureMaxLabel(series.getPrimaryChart());
			rx = legendBounds.left - getScaledWidth() * 0.023f;
			series.getPrimaryChart();
			ty = topOffset();
			switch ((LayoutMode) verAnchor.getValue()) {
			case Edge:
				by = verPosition.getValue() * bgHeight;
				break;
			case Factor:
				by = ty + verPosition.getValue() * bgHeight;
				break;
			default:
				by = 0;
				break;
			}
			break;
		case Top:
			// The plot sits 5% of the height below the legend, spans 70% of the height and runs to
			// the full width.
			lx = measureMaxLabel(series.getPrimaryChart());
			ty = legendBounds.bottom + 0.05f * bgHeight;
			by = bgHeight * 0.7f + ty;
			rx = bgWidth;
			break;
		default:
			// An unknown position yields the rectangle (0, 0, 0, 0), because rx also keeps its
			// initial 0.
			lx = 0;
			by = 0;
			ty = 0;
			break;
		}
		bounds = new RectF(lx, ty, rx, by);
	}

	@Override
	public final void layoutLegendBounds() {
		// When the legend has a font, the inherited legend layout is used; with no legend style at
		// all, legendBounds is left as it was.
		SeriesStyles legendStyle = shape.getDateAxes();

		if (legendStyle != null) {
			if (legendStyle.font != null) {
				super.layoutLegendBounds();
				return;
			}
			// One pass over the series names gathers the summed text width, the tallest line and
			// the widest name. Each name needs a matching DataSeries at the same index in
			// data.series.
			String[] seriesNames = shape.getChartTitle().getLabels();
			ChartData data = shape.getChartTitle();
			int seriesCount = data.getSeriesCount();
			List<DataItem> designatedSeries = data.series;

			ColorProvider colorTheme = null;
			IntProperty colorMapId = shape.getChartType();
			if (colorMapId != null) {
				colorTheme = new ThemeColorPalette(colorMapId.getValue());
			}

			float left = 0, fontHeight = 0, right = 0, lineWidth = 0;

			for (int i = 0; i < seriesNames.length; i++) {
				DataSeries designatedSerie = (DataSeries) designatedSeries.get(i);
				int paletteColorId = designatedSerie.index;
				// The entry's font is applied before measuring, so each name is measured in its
				// own style.
				applyFontStyle(legendStyle.findEntry(i));

				// sum label width
				left += getContext().getTextMeasurer().measureText(seriesNames[i]);
				if (fontHeight < getContext().getTextMeasurer().getLineHeight()) {
					fontHeight = getContext().getTextMeasurer().getLineHeight();
				}
				if (right < getContext().getTextMeasurer().measureText(seriesNames[i])) {
					right = getContext().getTextMeasurer().measureText(seriesNames[i]);
				}

				PropertyContext serieLayout = designatedSerie.getLayout();
				// The stroke width comes from the series layout in EMUs when that layout exists,
				// or else from a fixed EMU width when a theme palette exists. lineWidth keeps only
				// the last series' value, and it is added once to the vertical legend heights
				// below.
				if (serieLayout == null && colorTheme != null) {
					colorTheme.getLineStyleRef(paletteColorId, seriesCount).resolve(this.style.getTheme());
					lineWidth = getContext().emuToPixels(28448);
				} else if (serieLayout != null) {
					lineWidth = getContext().emuToPixels(serieLayout.getNumberKind());
				}
			}

			switch (legendStyle.getPosition()) {
			case Bottom: {
				// Bottom legend: one row of swatches and names, placed 3.5% of the height above
				// the bottom edge and one line tall plus 3% padding above and below. Each entry
				// takes a 3% gap, a 4.6% swatch and 6 px, plus one trailing gap: with width 1000,
				// three names and 300 px of text, labelsWidth = 120 + 138 + 18 + 300 = 576, so lx
				// = 212.
				float by = getScaledHeight() - getScaledHeight() * 0.035f;
				float ty = by - (fontHeight + getScaledHeight() * 0.03f * 2.0f);
				float labelsWidth = getScaledWidth() * 0.03f * (seriesNames.length + 1) + getScaledWidth() * 0.046f * seriesNames.length
						+ seriesNames.length * 6 + left;
				// center the content.
				float lx = (getScaledWidth() - labelsWidth) / 2.0f;
				legendBounds = new RectF(lx, ty, labelsWidth + lx, by);
				return;
			}
			case TopRight: {
				// TopRight legend: a column of rows, each 12.5% of the height, plus the last
				// stroke width. It is right-aligned 2% inside the edge and as wide as the widest
				// name plus 4% of the width and 12 px.
				float ty = getScaledHeight() * 0.036f;
				float by = getScaledHeight() * 0.125f * seriesNames.length + lineWidth + ty;
				float rx = getScaledWidth() - getScaledWidth() * 0.02f;
				float lx = rx - right - getScaledWidth() * 0.04f - 12.0f;
				legendBounds = new RectF(lx, ty, rx, by);
				return;
			}
			case Left: {
				// Left legend: the same column sizing, placed 2% from the left edge and centred
				// vertically.
				float lx = getScaledWidth() * 0.02f;
				float rx = getScaledWidth() * 0.04f + 12.0f + right + lx;
				float itemsHeight = getScaledHeight() * 0.125f * seriesNames.length + lineWidth;
				float ty = (getScaledHeight() - itemsHeight) / 2.0f;
				legendBounds = new RectF(lx, ty, rx, itemsHeight + ty);
				return;
			}
			case Right: {
				// Right legend: sized like TopRight but centred vertically.
				float rx = getScaledWidth() - getScaledWidth() * 0.02f;
				float lx = rx - right - getScaledWidth() * 0.04f - 12.0f;
				float itemsHeight = getScaledHeight() * 0.125f * seriesNames.length + lineWidth;
				float ty = (getScaledHeight() - itemsHeight) / 2.0f;
				legendBounds = new RectF(lx, ty, rx, itemsHeight + ty);
				return;
			}
			case Top: {
				// Top legend: one row laid out as in the Bottom case, placed 3.5% from the top and
				// one line tall, with 20% of the line height as padding on each side.
				float ty = getScaledHeight() * 0.035f;
				float labelsWidth = getScaledWidth() * 0.03f * (seriesNames.length + 1) + getScaledWidth() * 0.046f * seriesNames.length
						+ seriesNames.length * 6 + left;
				// center the content.
				float lx = (getScaledWidth() - labelsWidth) / 2.0f;
				legendBounds = new RectF(lx, ty, labelsWidth + lx, ty + fontHeight + fontHeight * 0.2f * 2.0f);
				return;
			}
			// Other positions leave legendBounds unchanged.
			default:
				return;
			}
		}
	}

	/**
	 * Returns the widest value-axis tick label plus 15 px, which becomes the left margin of the
	 * plot. Labels are formatted exactly as drawValueLabels prints them: ticks 0, 2.5 and 5 become
	 * "0", "2.500" and "5". The value-axis font stays applied on the shared text measurer
	 * afterwards. With no ticks the result is about 15.
	 */
	private float measureMaxLabel(ChartSeries series) {
		AxisScaler.ScaleResult result = (AxisScaler.ScaleResult) series.findSeriesOnAxis().calculateLabelAnchor(series.getData());

		applyFontStyle(series.findSeriesOnAxis().textProperties);

		List<Double> majorTicks = result.majorTicks;
		float maxLength = Float.MIN_VALUE;
		for (int i = 0; i < majorTicks.size(); i++) {
			double maxValue = majorTicks.get(i).doubleValue();
			// The int cast truncates toward zero, so only whole numbers compare equal and print
			// without decimals; values outside the int range fail the test and take the decimal
			// form.
			int value = (int) maxValue;
			float length;
			if (maxValue == value) {
				length = getContext().getTextMeasurer().measureText(String.valueOf(value));
			} else {
				BigDecimal bd = BigDecimal.valueOf(maxValue);
				length = getContext().getTextMeasurer().measureText(bd.setScale(3, RoundingMode.DOWN).toString());
			}
			if (maxLength < length) {
				maxLength = length;
			}
		}
		return maxLength + 15.0f;
	}

	/**
	 * Top margin of the plot: 6% of the scaled height.
	 */
	private float topOffset() {
		return getScaledHeight() * 0.06f;
	}

	@Override
	public final void drawLegend(Canvas canvas) {
		// Draws nothing until legendBounds is set. The first pass builds one stroke Paint per
		// legend entry, styled like the matching series in drawSeries.
		if (legendBounds != null) {
			IntProperty colorMapProp = shape.getChartType();
			ColorProvider colorTheme = null;
			if (colorMapProp != null) {
				colorTheme = new ThemeColorPalette(colorMapProp.getValue());
			}

			ChartData data = shape.getChartTitle();
			int categoryCount = data.getSeriesCount();
			List<DataItem> series = data.series;
			String[] seriesNames = shape.getChartTitle().getLabels();

			Paint footPaints[] = new Paint[seriesNames.length];
			float height = 0, left = 0;
			for (int i = 0; i < seriesNames.length; i++) {
				applyFontStyle(shape.getDateAxes().findEntry(i));

				if (height < getContext().getTextMeasurer().getLineHeight()) {
					height = getContext().getTextMeasurer().getLineHeight();
				}
				if (left < getContext().getTextMeasurer().measureText(seriesNames[i])) {
					left = getContext().getTextMeasurer().measureText(seriesNames[i]);
				}

				DataSeries designatedSeries = (DataSeries) series.get(i);
				int paletteColorId = designatedSeries.index;
				Fill3 fillDesignated = designatedSeries.format;
				footPaints[i] = new Paint();
				footPaints[i].setAntiAlias(true);
				footPaints[i].setStyle(Paint.Style.STROKE);

				if (fillDesignated != null) {
					FillPainter filler = new FillPainter();
					LayoutContext textStyle = getTextStyle();
					// The fill is sized to the plot bounds, so bounds must be set before the
					// legend is drawn.
					filler.applyFill(footPaints[i], fillDesignated, textStyle, bounds.width(), bounds.height(), style.resourceSource,
							getContext());
				} else if (colorTheme != null) {
					FillPainter filler = new FillPainter();
					LayoutContext textStyle = getTextStyle();
					filler.applyFillRef(footPaints[i], colorTheme.getFillRef(paletteColorId, categoryCount), this.style.getTheme(),
							textStyle, bounds.width(), bounds.height(), style.resourceSource, getContext());
				}

				PropertyContext serieLayout = designatedSeries.getLayout();
				// The stroke width follows the same rule as in layoutLegendBounds, so the swatches
				// match the heights measured there.
				if (serieLayout == null && colorTheme != null) {
					colorTheme.getLineStyleRef(paletteColorId, categoryCount).resolve(this.style.getTheme());
					footPaints[i].setStrokeWidth(getContext().emuToPixels(28448));
				} else if (serieLayout != null) {
					footPaints[i].setStrokeWidth(getContext().emuToPixels(serieLayout.getNumberKind()));
				}
			}
			// Bottom and Top legends draw a horizontal row, where x accumulates the text widths of
			// the names already drawn.
			switch (shape.getDateAxes().getPosition()) {
			case Bottom:
			case Top: {
				float x = 0;
				for (int i = 0; i < seriesNames.length; i++) {
					applyFontStyle(shape.getDateAxes().findEntry(i));

					// Swatch i starts at left + 3%·(i+1) + 4.6%·i + x and runs for 4.6% of the
					// width, centred vertically. With width 1000 and an 80 px first name, the
					// second swatch spans left+186 to left+232 and its name starts at left+238.
					canvas.drawLine(legendBounds.left + getScaledWidth() * 0.03f * (i + 1) + getScaledWidth() * 0.046f * i + x,
							(legendBounds.top + legendBounds.bottom) / 2.0f,
							legendBounds.left + getScaledWidth() * 0.03f * (i + 1) + getScaledWidth() * 0.046f * (i + 1) + x,
							(legendBounds.top + legendBounds.bottom) / 2.0f, footPaints[i]);

					// The baseline sits 5/3 of the font descent below the row's centre line.
					canvas.drawText(seriesNames[i], legendBounds.left + getScaledWidth() * 0.03f * (i + 1) + getScaledWidth() * 0.046f * (i + 1) + x + 6.0f,
							(legendBounds.top + legendBounds.bottom) / 2.0f + getContext().getTextMeasurer().getDescent() * 5.0f / 3.0f,
							getContext().getTextMeasurer().getPaint());

					x += getContext().getTextMeasurer().measureText(seriesNames[i]);
				}
				return;
			}
			case TopRight:
			case Left:
			case Right: {
				// The three side positions draw a column. Row i is centred 6.25% + 12.5%·i of the
				// height below the top, shifted down by x, the summed stroke widths of the earlier
				// rows.
				float x = 0;
				for (int i = 0; i < seriesNames.length; i++) {
					canvas.drawLine(legendBounds.left + 3.0f, legendBounds.top + getScaledHeight() * 0.0625f + getScaledHeight() * 0.125f * i + x,
							getScaledWidth() * 0.046f + (legendBounds.left + 3.0f),
							legendBounds.top + getScaledHeight() * 0.0625f + getScaledHeight() * 0.125f * i + x, footPaints[i]);

					// x grows before the text is placed, so each name's baseline lies one and a
					// half of its own stroke widths plus 5/3 of the descent below its swatch line.
					x += footPaints[i].getStrokeWidth();
					applyFontStyle(shape.getDateAxes().findEntry(i));
					canvas.drawText(seriesNames[i], legendBounds.left + 6.0f + getScaledWidth() * 0.046f,
							legendBounds.top + getScaledHeight() * 0.0625f + getScaledHeight() * 0.125f * i + x
									+ footPaints[i].getStrokeWidth() / 2.0f + getContext().getTextMeasurer().getDescent() * 5.0f / 3.0f,
							getContext().getTextMeasurer().getPaint());
				}
				return;
			}
			default:
				return;
			}
		}
	}

	/**
	 * Draws the value axis's major and minor tick marks and its axis line. The style is the value
	 * axis's own line style or, failing that, the theme axis line style; with neither, nothing is
	 * drawn.
	 */
	private void drawTicks(ChartSeries ser, Canvas canvas, AxisData data) {
		if (bounds != null && ser.getSeries().size() != 0) {
			PropertyContext style = ser.findSeriesOnAxis().getLowFormula();
			if (style == null) {
				IntProperty colorMapProp = ser.getStyle();
				if (colorMapProp != null) {
					style = new ThemeColorPalette(colorMapProp.getValue()).getAxisLineStyle().resolve(this.style.getTheme());
				}
			}
			if (style != null) {
				Paint linePaint = new Paint();
				applyStrokeStyle(linePaint, style);

				// Major ticks are 8 px and minor ticks 6 px. Both flip sign when the category axis
				// runs MaxMin, because computeAxisPoints then moves the value axis to the right
				// edge.
				float tickLength = 8;
				float labelLength = 6;
				switch (ser.findLabelOnAxis().layout.getValueOrder()) {
				case MaxMin:
					tickLength = -8;
					labelLength = -6;
					break;
				default:
					break;
				}

				// Cross straddles the axis, In extends by +tickLength in x and Out by -tickLength.
				// Ticks whose y falls outside the plot are skipped.
				switch (data.xTickStyle) {
				case Cross:
					for (int i = 0; i < data.xPositions.length; i++) {
						if ((float) data.yPositions[i] <= bounds.bottom && (float) data.yPositions[i] >= bounds.top) {
							canvas.drawPath(
									createLinePath(data.xPositions[i] - tickLength, data.yPositions[i], data.xPositions[i] + tickLength,
											data.yPositions[i]), linePaint);
						}
					}
					break;
				case In:
					for (int i = 0; i < data.xPositions.length; i++) {
						if ((float) data.yPositions[i] <= bounds.bottom && (float) data.yPositions[i] >= bounds.top) {
							canvas.drawPath(
									createLinePath(data.xPositions[i], data.yPositions[i], data.xPositions[i] + tickLength, data.yPositions[i]),
									linePaint);
						}
					}
					break;
				case Out:
					for (int i = 0; i < data.xPositions.length; i++) {
						if ((float) data.yPositions[i] <= bounds.bottom && (float) data.yPositions[i] >= bounds.top) {
							canvas.drawPath(
									createLinePath(data.xPositions[i] - tickLength, data.yPositions[i], data.xPositions[i], data.yPositions[i]),
									linePaint);
						}
					}
					break;
				default:
					break;
				}

				// Minor ticks use yTickStyle and the shorter length.
				switch (data.yTickStyle) {
				case Cross:
					for (int i = 0; i < data.xMinorPositions.length; i++) {
						if ((float) data.yMinorPositions[i] <= bounds.bottom && (float) data.yMinorPositions[i] >= bounds.top) {
							canvas.drawPath(
									createLinePath(data.xMinorPositions[i] - labelLength, data.yMinorPositions[i],
											data.xMinorPositions[i] + labelLength, data.yMinorPositions[i]), linePaint);
						}
					}
					break;
				case In:
					for (int i = 0; i < data.xMinorPositions.length; i++) {
						if ((float) data.yMinorPositions[i] <= bounds.bottom && (float) data.yMinorPositions[i] >= bounds.top) {
							canvas.drawPath(
									createLinePath(data.xMinorPositions[i], data.yMinorPositions[i], data.xMinorPositions[i] + labelLength,
											data.yMinorPositions[i]), linePaint);
						}
					}
					break;
				case Out:
					for (int i = 0; i < data.xMinorPositions.length; i++) {
						if ((float) data.yMinorPositions[i] <= bounds.bottom && (float) data.yMinorPositions[i] >= bounds.top) {
							canvas.drawPath(
									createLinePath(data.xMinorPositions[i] - labelLength, data.yMinorPositions[i], data.xMinorPositions[i],
											data.yMinorPositions[i]), linePaint);
						}
					}
					break;
				default:
					break;
				}

				// The axis line runs at the first major tick's x, so at least one major tick must
				// exist.
				canvas.drawPath(createLinePath((float) data.xPositions[0], bounds.bottom, (float) data.xPositions[0], bounds.top), linePaint);
			}
		}
	}

	/**
	 * Category-axis counterpart of drawTicks: draws vertical marks at each category boundary and
	 * at each half segment, then the category axis line. The style comes from the category axis or
	 * from the theme axis line style.
	 */
	private void drawTickMarks(ChartSeries ser, Canvas canvas, AxisData data) {
		if (bounds != null && ser.getDataLabels().size() != 0) {
			PropertyContext style = ser.findLabelOnAxis().getLowFormula();
			if (style == null) {
				IntProperty colorMapProp = ser.getStyle();
				if (null != colorMapProp) {
					style = new ThemeColorPalette(colorMapProp.getValue()).getAxisLineStyle().resolve(this.style.getTheme());
				}
			}
			if (style != null) {
				Paint linePaint = new Paint();
				applyStrokeStyle(linePaint, style);

				// The lengths flip sign when the value axis runs MaxMin, because the category axis
				// is then measured from the top.
				float tickLength = 8;
				float labelLength;
				switch (ser.findSeriesOnAxis().layout.getValueOrder()) {
				case MaxMin:
					tickLength = -8;
					labelLength = -6;
					break;
				default:
					labelLength = 6;
					break;
				}

				// Boundary marks use xLabelStyle. In goes to y - tickLength, which is upward for a
				// positive length, and Out goes to y + tickLength.
				switch (data.xLabelStyle) {
				case Cross:
					for (int i = 0; i < data.yTickPositions.length; i++) {
						canvas.drawLine((float) data.xTickPositions[i], (float) data.yTickPositions[i] - tickLength, (float) data.xTickPositions[i],
								(float) (data.yTickPositions[i] + tickLength), linePaint);
					}
					break;
				case In:
					for (int i = 0; i < data.yTickPositions.length; i++) {
						canvas.drawLine((float) data.xTickPositions[i], (float) data.yTickPositions[i], (float) data.xTickPositions[i],
								(float) (data.yTickPositions[i] - tickLength), linePaint);
					}
					break;
				case Out:
					for (int i = 0; i < data.yTickPositions.length; i++) {
						canvas.drawLine((float) data.xTickPositions[i], (float) data.yTickPositions[i], (float) data.xTickPositions[i],
								(float) (data.yTickPositions[i] + tickLength), linePaint);
					}
					break;
				default:
					break;
				}

				// Half-segment marks use yLabelStyle and the 6 px length; their even indices
				// coincide with the boundary marks.
				switch (data.yLabelStyle) {
				case Cross:
					for (int i = 0; i < data.yGridPositions.length; i++) {
						canvas.drawLine((float) data.xGridPositions[i], (float) data.yGridPositions[i] - labelLength, (float) data.xGridPositions[i],
								(float) (data.yGridPositions[i] + labelLength), linePaint);
					}
					break;
				case In:
					for (int i = 0; i < data.yGridPositions.length; i++) {
						canvas.drawLine((float) data.xGridPositions[i], (float) data.yGridPositions[i], (float) data.xGridPositions[i],
								(float) (data.yGridPositions[i] - labelLength), linePaint);
					}
					break;
				case Out:
					for (int i = 0; i < data.yGridPositions.length; i++) {
						canvas.drawLine((float) data.xGridPositions[i], (float) data.yGridPositions[i], (float) data.xGridPositions[i],
								(float) (data.yGridPositions[i] + labelLength), linePaint);
					}
					break;
				default:
					break;
				}

				// The category axis line spans the plot width at the y computed for the crossing
				// point.
				canvas.drawPath(createLinePath(bounds.left, (float) data.yTickPositions[0], bounds.right, (float) data.yTickPositions[0]), linePaint);
			}
		}
	}

	/**
	 * Draws a horizontal gridline across the plot at every major value tick, and only when the
	 * value axis has a data formula. The axis's own style is used only when crossMode differs from
	 * ColorUtil.defaultProps; otherwise the theme major-grid style applies, and with no theme
	 * nothing is drawn.
	 */
	private void drawHorizontalGrid(ChartSeries ser, Canvas canvas, AxisData data) {
		if (bounds != null && ser.findSeriesOnAxis().hasDataFormula()) {
			PropertyContext style = null;
			if (!ser.findSeriesOnAxis().crossMode.equals(ColorUtil.defaultProps))
				style = ser.findSeriesOnAxis().getDataFormula();
			if (style == null) {
				IntProperty colorMapProp = ser.getStyle();
				if (colorMapProp != null) {
					style = new ThemeColorPalette(colorMapProp.getValue()).getMajorGridStyle().resolve(this.style.getTheme());
				}
			}
			if (style != null) {
				// The paint is kept in data and replaced on every draw.
				data.horizontalPaint = new Paint();
				applyStrokeStyle(data.horizontalPaint, style);

				for (int i = 0; i < data.yPositions.length; i++) {
					canvas.drawPath(createLinePath(bounds.left, (float) data.yPositions[i], bounds.right, (float) data.yPositions[i]), data.horizontalPaint);
				}
			}
		}
	}

	/**
	 * Draws horizontal minor gridlines across the plot at the value axis's minor tick positions.
	 * The style is chosen as in drawHorizontalGrid, but from tickLabelMode, getHighFormula and the
	 * theme minor-grid style.
	 */
	private void drawVerticalGrid(ChartSeries ser, Canvas canvas, AxisData data) {
		if (bounds != null && ser.findSeriesOnAxis().hasHighFormula()) {
			PropertyContext style = null;
			if (!ser.findSeriesOnAxis().tickLabelMode.equals(ColorUtil.defaultProps))
				style = ser.findSeriesOnAxis().getHighFormula();
			if (style == null) {
				IntProperty colorMapProp = ser.getStyle();
				if (colorMapProp != null) {
					style = new ThemeColorPalette(colorMapProp.getValue()).getMinorGridStyle().resolve(this.style.getTheme());
				}
			}
			if (style != null) {
				data.verticalPaint = new Paint();
				applyStrokeStyle(data.verticalPaint, style);

				Double logBase = ((AxisScaler.ScaleResult) ser.findSeriesOnAxis().calculateLabelAnchor(ser.getData())).logBase;

				// on a linear scale every fifth minor line coincides with a major one
				for (int i = 0; i < data.yMinorPositions.length; i++) {
					// With 11 linear minor positions, indices 0, 5 and 10 are skipped and the
					// other eight are drawn; on a log axis every position is drawn.
					if (!(logBase == null && (i % 5 == 0))) {
						canvas.drawPath(createLinePath(bounds.left, (float) data.yMinorPositions[i], bounds.right, (float) data.yMinorPositions[i]),
								data.verticalPaint);
					}
				}
			}
		}
	}

	/**
	 * Draws a vertical gridline at each of the ordinalCount+1 category boundaries, styled from the
	 * category axis or the theme major-grid style.
	 */
	private void drawVerticalLines(ChartSeries ser, Canvas canvas, AxisData data) {
		if (bounds != null && ser.findLabelOnAxis().hasDataFormula()) {
			PropertyContext cxPr = null;
			if (!ser.findLabelOnAxis().crossMode.equals(ColorUtil.defaultProps))
				cxPr = ser.findLabelOnAxis().getDataFormula();
			if (null == cxPr) {
				IntProperty cmPr = ser.getStyle();
				if (null != cmPr) {
					cxPr = new ThemeColorPalette(cmPr.getValue()).getMajorGridStyle().resolve(this.style.getTheme());
				}
			}
			if (null != cxPr) {
				data.xLinePaint = new Paint();
				applyStrokeStyle(data.xLinePaint, cxPr);

				for (int i = 0; i < data.xTickPositions.length; i++) {
					canvas.drawPath(
							createLinePath((float) data.xTickPositions[i], bounds.bottom, (float) data.xTickPositions[i], bounds.top),
							data.xLinePaint);
				}
			}
		}
	}

	/**
	 * Draws vertical lines at the 2·ordinalCount half-segment positions, styled from the category
	 * axis's high formula or the theme minor-grid style; even indices fall on boundaries.
	 */
	private void drawHorizontalLines(ChartSeries ser, Canvas canvas, AxisData data) {
		if (bounds != null && ser.findLabelOnAxis().hasHighFormula()) {
			PropertyContext cxPr = null;
			if (!ser.findLabelOnAxis().tickLabelMode.equals(ColorUtil.defaultProps))
				cxPr = ser.findLabelOnAxis().getHighFormula();
			if (null == cxPr) {
				IntProperty cmPr = ser.getStyle();
				if (null != cmPr) {
					cxPr = new ThemeColorPalette(cmPr.getValue()).getMinorGridStyle().resolve(this.style.getTheme());
				}
			}
			if (null != cxPr) {
				data.yLinePaint = new Paint();
				applyStrokeStyle(data.yLinePaint, cxPr);

				for (int i = 0; i < data.xGridPositions.length; i++) {
					canvas.drawPath(
							createLinePath((float) data.xGridPositions[i], bounds.bottom, (float) data.xGridPositions[i], bounds.top),
							data.yLinePaint);
				}
			}
		}
	}

	/**
	 * Draws each series as a polyline through the points from computeGridPoints. Each entry of the
	 * series list gets one stroke Paint, which takes the explicit fill or else the theme fill for
	 * the series index, and a stroke width converted from EMUs to pixels. seriesPaints has
	 * data.seriesCount slots.
	 */
	private void drawSeries(ChartSeries chartElment, Canvas canvas, AxisData data) {
		if (this.bounds != null) {

			Paint[] seriesPaints = new Paint[data.seriesCount];

			IntProperty colorMapProp = chartElment.getStyle();
			ColorProvider ct = null;
			if (null != colorMapProp) {
				ct = new ThemeColorPalette(colorMapProp.getValue());
			}

			ChartData chartData = chartElment.getData();
			int categoryCount = chartData.getSeriesCount();
			List<DataItem> cs = chartData.series;
			for (int i = 0; i < cs.size(); i++) {
				DataSeries cxPr = (DataSeries) cs.get(i);
				int cmIdx = cxPr.index;
				Fill3 fillPr = cxPr.format;
				seriesPaints[i] = new Paint();

				seriesPaints[i].setAntiAlias(true);
				seriesPaints[i].setStyle(Paint.Style.STROKE);
				if (fillPr != null) {
					FillPainter filler = new FillPainter();
					LayoutContext textStyle = getTextStyle();
					filler.applyFill(seriesPaints[i], fillPr, textStyle, bounds.width(), bounds.height(), style.resourceSource, getContext());
				} else if (null != ct) {
					FillPainter filler = new FillPainter();
					LayoutContext textStyle = getTextStyle();
					filler.applyFillRef(seriesPaints[i], ct.getFillRef(cmIdx, categoryCount), this.style.getTheme(), textStyle,
							bounds.width(), bounds.height(), style.resourceSource, getContext());
				}

				PropertyContext layout = cxPr.getLayout();
				if (null == layout && null != ct) {
					ct.getLineStyleRef(cmIdx, categoryCount).resolve(this.style.getTheme());
					seriesPaints[i].setStrokeWidth(getContext().emuToPixels(28448));
				} else if (null != layout) {
					seriesPaints[i].setStrokeWidth(getContext().emuToPixels(layout.getNumberKind()));
				}
			}
			Path[] serCxPrPaths = new Path[data.seriesCount];
			for (int i = 0; i < data.seriesCount; i++) {
				serCxPrPaths[i] = new Path();

				// A series stops at the shorter of the category count and its own values. A series
				// with a single point only moves the pen and draws no segment.
				for (int j = 0; j < data.categoryCount && j < data.xGridValues[i].length; j++) {
					if (j == 0) {
						serCxPrPaths[i].moveTo((float) data.xGridValues[i][j], (float) data.yGridValues[i][j]);
					} else {
						serCxPrPaths[i].lineTo((float) data.xGridValues[i][j], (float) data.yGridValues[i][j]);
					}
				}
				canvas.drawPath(serCxPrPaths[i], seriesPaints[i]);
			}
		}
	}

	/**
	 * Fills the value-axis positions: major ticks go in xPositions/yPositions and minor ticks in
	 * xMinorPositions/yMinorPositions, and their x is then shifted to where the category axis
	 * crosses. Runs only when bounds is set and the chart has series. The tick styles keep their
	 * Cross default unless the axis supplies one.
	 */
	private void computeAxisPoints(ChartSeries chartElement, AxisData data) {

		if (bounds != null && chartElement.getSeries().size() != 0) {
			CategoryAxisChart ser = chartElement.findSeriesOnAxis();
			if (ser.getCrossMode() != null)
				data.xTickStyle = ser.getCrossMode();
			if (ser.getTickLabelMode() != null)
				data.yTickStyle = ser.getTickLabelMode();

			// The scale result supplies the major and minor tick values and, for a log axis,
			// logBase; it must be an AxisScaler.ScaleResult.
			AxisScaler.ScaleResult result = (AxisScaler.ScaleResult) ser.calculateLabelAnchor(chartElement.getData());

			double[][] seriesValues = chartElement.getData().getValues();
			data.seriesCount = seriesValues.length;
			data.xGridValues = new double[data.seriesCount][];
			data.yGridValues = new double[data.seriesCount][];
			// Each series gets coordinate rows as long as its own values. computeGridPoints writes
			// into these rows, so they must be allocated here first. A series with no values gets
			// an empty row.
			for (int i = 0; i < seriesValues.length; i++) {
				data.xGridValues[i] = new double[seriesValues[i].length];
				data.yGridValues[i] = new double[seriesValues[i].length];
			}

			List<Double> majorTicks = result.majorTicks;
			List<Double> minorTicks = result.minorTicks;
			Double logBase = result.logBase;

			AlignedAxis catalogSer = chartElement.findLabelOnAxis();
			int ordinalCount = chartElement.getData().getCategories().length;
			double crossValue = ser.calculateValue(chartElement.getData());

			// Linear MinMax spaces the ticks evenly from the bottom. With a 300 px plot, 4 major
			// ticks fall 100 px apart and 16 minor ticks 20 px apart. Each list needs at least two
			// entries, or the divisor is zero.
			switch (ser.layout.getValueOrder()) {
			case MinMax: {
				if (logBase == null) {
					double majorTickDistance = (bounds.bottom - bounds.top) / (minorTicks.size() - 1);
					double minorTickDistance = (bounds.bottom - bounds.top) / (majorTicks.size() - 1);

					data.xMinorPositions = new double[minorTicks.size()];
					data.yMinorPositions = new double[minorTicks.size()];
					for (int i = 0; i < minorTicks.size(); i++) {
						data.xMinorPositions[i] = bounds.left;
						data.yMinorPositions[i] = bounds.bottom - i * majorTickDistance;
					}

					data.xPositions = new double[majorTicks.size()];
					data.yPositions = new double[majorTicks.size()];
					for (int i = 0; i < majorTicks.size(); i++) {
						data.xPositions[i] = bounds.left;
						data.yPositions[i] = bounds.bottom - i * minorTickDistance;
					}
				} else {
					// On a log axis the majors are evenly spaced one step apart, and a minor tick
					// of value v sits log_base(v) steps above the bottom, so a value of 1 maps to
					// the bottom. With base 10, 100 px steps and v = 50, the tick sits about 170
					// px up.
					double majorTickDistance = (bounds.bottom - bounds.top) / (majorTicks.size() - 1);

					data.xMinorPositions = new double[minorTicks.size()];
					data.yMinorPositions = new double[minorTicks.size()];
					for (int i = 0; i < minorTicks.size(); i++) {
						data.xMinorPositions[i] = bounds.left;
						double scale = Math.log10(minorTicks.get(i).doubleValue()) / Math.log10(logBase);
						data.yMinorPositions[i] = bounds.bottom - scale * majorTickDistance;
					}

					data.xPositions = new double[majorTicks.size()];
					data.yPositions = new double[majorTicks.size()];
					for (int i = 0; i < majorTicks.size(); i++) {
						data.xPositions[i] = bounds.left;
						data.yPositions[i] = bounds.bottom - i * majorTickDistance;
					}
				}
				break;
			}
			// MaxMin mirrors the same spacing downward from the top.
			case MaxMin: {
				if (logBase == null) {
					double majorTickDistance = (bounds.bottom - bounds.top) / (minorTicks.size() - 1);
					double minorTickDistance = (bounds.bottom - bounds.top) / (majorTicks.size() - 1);

					data.xMinorPositions = new double[minorTicks.size()];
					data.yMinorPositions = new double[minorTicks.size()];
					for (int i = 0; i < minorTicks.size(); i++) {
						data.xMinorPositions[i] = bounds.left;
						data.yMinorPositions[i] = bounds.top + i * majorTickDistance;
					}

					data.xPositions = new double[majorTicks.size()];
					data.yPositions = new double[majorTicks.size()];
					for (int i = 0; i < majorTicks.size(); i++) {
						data.xPositions[i] = bounds.left;
						data.yPositions[i] = bounds.top + i * minorTickDistance;
					}
				} else {
					double majorTickDistance = (bounds.bottom - bounds.top) / (majorTicks.size() - 1);

					data.xMinorPositions = new double[minorTicks.size()];
					data.yMinorPositions = new double[minorTicks.size()];
					for (int i = 0; i < minorTicks.size(); i++) {
						data.xMinorPositions[i] = bounds.left;
						double scale = Math.log10(minorTicks.get(i).doubleValue()) / Math.log10(logBase);
						data.yMinorPositions[i] = bounds.top + scale * majorTickDistance;
					}

					data.xPositions = new double[majorTicks.size()];
					data.yPositions = new double[majorTicks.size()];
					for (int i = 0; i < majorTicks.size(); i++) {
						data.xPositions[i] = bounds.left;
						data.yPositions[i] = bounds.top + i * majorTickDistance;
					}
				}
				break;
			}
			default:
				break;
			}

			// The value axis moves along x by the category crossing value. A value of 0 keeps it
			// at the start edge; otherwise it shifts by crossValue - 1 segments, with crossValue
			// clamped to ordinalCount + 1. With 400 px and 4 categories, crossValue 3 shifts the
			// axis 200 px, and crossValue 9 is clamped to 5, landing on the far edge.
			switch (catalogSer.layout.getValueOrder()) {
			case MinMax: {
				if (crossValue != 0) {
					double crossPosValue = ordinalCount + 1;
					if (crossValue > crossPosValue)
						crossValue = crossPosValue;

					double segmentWidth = bounds.width() / ordinalCount;

					for (int i = 0; i < data.xPositions.length; i++) {
						data.xPositions[i] += (crossValue - 1) * segmentWidth;
					}

					for (int i = 0; i < data.xMinorPositions.length; i++) {
						data.xMinorPositions[i] += (crossValue - 1) * segmentWidth;
					}
				}
				return;
			}
			// For MaxMin categories the start edge is the right side, so the shift runs leftward
			// from bounds.right.
			case MaxMin: {
				double segmentWidth = bounds.width() / ordinalCount;

				for (int i = 0; i < data.xPositions.length; i++) {
					if (crossValue == 0) {
						data.xPositions[i] = bounds.right;
					} else {
						double crossPosValue = ordinalCount + 1;
						if (crossValue > crossPosValue)
							crossValue = crossPosValue;

						data.xPositions[i] = bounds.right - (crossValue - 1) * segmentWidth;
					}
				}

				for (int i = 0; i < data.xMinorPositions.length; i++) {
					if (crossValue == 0) {
						data.xMinorPositions[i] = bounds.right;
					} else {
						double crossPosValue = ordinalCount + 1;
						if (crossValue > crossPosValue)
							crossValue = crossPosValue;

						data.xMinorPositions[i] = bounds.right - (crossValue - 1) * segmentWidth;
					}
				}
				return;
			}
			default:
				return;
			}
		}
	}

	/**
	 * Fills the category positions, the y at which the category axis crosses the value axis, and
	 * the pixel point of every series value. Runs only when bounds is set and the chart has data
	 * labels. It must follow computeAxisPoints, whose xGridValues and yGridValues rows it writes
	 * into.
	 */
	private void computeGridPoints(ChartSeries chartElement, AxisData data) {
		if (bounds != null && chartElement.getDataLabels().size() != 0) {
			AlignedAxis ser = chartElement.findLabelOnAxis();

			String[] pointLabels = chartElement.getData().getCategories();

			data.categoryCount = pointLabels.length;
			int ordinalCount = pointLabels.length;
			int labelInterval = ser.getStep();

			if (ser.getCrossMode() != null)
				data.xLabelStyle = ser.getCrossMode();
			if (ser.getTickLabelMode() != null)
				data.yLabelStyle = ser.getTickLabelMode();

			CategoryAxisChart axis = chartElement.findSeriesOnAxis();
			double[][] seriesValues = chartElement.getData().getValues();

			double crossLabelTick = ser.calculateValue(chartElement.getData());

			AxisScaler.ScaleResult result = (AxisScaler.ScaleResult) axis.calculateLabelAnchor(chartElement.getData());
			Double logBase = result.logBase;

			// With 4 categories in 400 px and a label interval of 1, boundaries fall at 0, 100 and
			// so on up to 400 px from the left, with half marks every 50 px. The label interval
			// does not change these spacings.
			double segmentWidth = bounds.width() / ordinalCount;
			// Half of one category segment, used for the half marks and to centre the points.
			double tickDistance = segmentWidth / 2.0;

			int ordinalTickCount = ordinalCount + 1;
			data.xTickPositions = new double[ordinalTickCount];
			data.yTickPositions = new double[ordinalTickCount];
			for (int i = 0; i < ordinalTickCount; i++) {
				data.xTickPositions[i] = bounds.left + segmentWidth * i;
				data.yTickPositions[i] = bounds.bottom;
			}

			// The half marks cover only the left end of each segment's halves, so the right plot
			// edge gets no entry.
			int ordinalCount2 = ordinalCount * 2;
			data.xGridPositions = new double[ordinalCount2];
			data.yGridPositions = new double[ordinalCount2];
			for (int i = 0; i < ordinalCount2; i++) {
				data.xGridPositions[i] = bounds.left + tickDistance * i;
				data.yGridPositions[i] = bounds.bottom;
			}

			// Y positions follow the value axis order, and the crossing row replaces the bottom
			// placeholder set above.
			switch (axis.layout.getValueOrder()) {
			case MinMax: {
				if (logBase == null) {
					double valueMax = axis.calculateLabelAnchor(chartElement.getData()).getMax();
					double valueMin = axis.calculateLabelAnchor(chartElement.getData()).getMin();
					double valueRange = valueMax - valueMin;

					// Linear: the crossing y and each point are placed by their fraction of the
					// value range. With min 0, max 50, height 250 and a crossing of 10, the axis
					// sits 50 px above the bottom and a value of 25 sits 125 px up.
					double crossPosValue = (crossLabelTick - valueMin) / valueRange * bounds.height();

					for (int i = 0; i < data.yTickPositions.length; i++) {
						data.yTickPositions[i] = bounds.bottom - crossPosValue;
					}
					for (int i = 0; i < data.yGridPositions.length; i++) {
						data.yGridPositions[i] = bounds.bottom - crossPosValue;
					}

					for (int i = 0; i < data.yGridValues.length; i++) {
						for (int j = 0; j < data.yGridValues[i].length; j++) {
							double val = (seriesValues[i][j] - valueMin) / valueRange;
							data.yGridValues[i][j] = bounds.bottom - val * bounds.height();
						}
					}
				} else {
					// Log: majors are one segmentValueHeight step apart, a crossing of 0 counts as
					// 1 and so sits at the bottom, and a value v lies log_base(v) steps up. With
					// base 10, 100 px steps and v = 100, the point is 200 px up.
					double segmentValueHeight = bounds.height() / (result.majorTicks.size() - 1);
					double crossPosValue = Math.log10(crossLabelTick != 0 ? crossLabelTick : 1.0) / Math.log10(logBase);

					for (int i = 0; i < data.yTickPositions.length; i++) {
						data.yTickPositions[i] = bounds.bottom - crossPosValue * segmentValueHeight;
					}
					for (int i = 0; i < data.yGridPositions.length; i++) {
						data.yGridPositions[i] = bounds.bottom - crossPosValue * segmentValueHeight;
					}

					for (int i = 0; i < data.yGridValues.length; i++) {
						for (int j = 0; j < data.yGridValues[i].length; j++) {
							double val = Math.log10(seriesValues[i][j]) / Math.log10(logBase) * segmentValueHeight;
							data.yGridValues[i][j] = bounds.bottom - val;
						}
					}
				}
				break;
			}
			// MaxMin measures the same distances down from the top.
			case MaxMin: {
				if (logBase == null) {
					double valueMax = axis.calculateLabelAnchor(chartElement.getData()).getMax();
					double valueMin = axis.calculateLabelAnchor(chartElement.getData()).getMin();
					double valueRange = valueMax - valueMin;

					double crossPosValue = (crossLabelTick - valueMin) / valueRange * bounds.height();

					for (int i = 0; i < data.yTickPositions.length; i++) {
						data.yTickPositions[i] = bounds.top + crossPosValue;
					}
					for (int i = 0; i < data.yGridPositions.length; i++) {
						data.yGridPositions[i] = bounds.top + crossPosValue;
					}

					for (int i = 0; i < data.yGridValues.length; i++) {
						for (int j = 0; j < data.yGridValues[i].length; j++) {
							double val = (seriesValues[i][j] - valueMin) / valueRange;
							data.yGridValues[i][j] = bounds.top + val * bounds.height();
						}
					}
				} else {
					double segmentValueHeight = bounds.height() / (result.majorTicks.size() - 1);
					double crossPosValue = Math.log10(crossLabelTick != 0 ? crossLabelTick : 1.0) / Math.log10(logBase);

					for (int i = 0; i < data.yTickPositions.length; i++) {
						data.yTickPositions[i] = bounds.top + crossPosValue * segmentValueHeight;
					}
					for (int i = 0; i < data.yGridPositions.length; i++) {
						data.yGridPositions[i] = bounds.top + crossPosValue * segmentValueHeight;
					}

					for (int i = 0; i < data.yGridValues.length; i++) {
						for (int j = 0; j < data.yGridValues[i].length; j++) {
							double val = Math.log10(seriesValues[i][j]) / Math.log10(logBase) * segmentValueHeight;
							data.yGridValues[i][j] = bounds.top + val;
						}
					}
				}
				break;
			}
			default:
				break;
			}

			// Point x follows the category axis order. With 4 categories in 400 px, MinMax centres
			// the points at 50, 150, 250 and 350 px from the left, and MaxMin at the same
			// distances from the right.
			switch (ser.layout.getValueOrder()) {
			case MinMax: {
				for (int i = 0; i < data.xGridValues.length; i++) {
					for (int j = 0; j < data.xGridValues[i].length; j++) {
						data.xGridValues[i][j] = bounds.left + tickDistance + segmentWidth * j;
					}
				}
				return;
			}
			case MaxMin: {
				for (int i = 0; i < data.xGridValues.length; i++) {
					for (int j = 0; j < data.xGridValues[i].length; j++) {
						data.xGridValues[i][j] = bounds.right - tickDistance - segmentWidth * j;
					}
				}
				return;
			}
			default:
				return;
			}
		}
	}

	/**
	 * Per-group store of pixel positions, filled by computeAxisPoints and computeGridPoints and
	 * read by the draw methods.
	 */
	public final class AxisData {

		/** The series count. */
		int seriesCount;

		/** The category count. */
		int categoryCount;

		/**
		 * Major and minor tick points of the value axis, followed by the ordinalCount+1 category
		 * boundaries on the category axis line.
		 */
		double xPositions[], yPositions[], xMinorPositions[], yMinorPositions[], xTickPositions[], yTickPositions[];

		/**
		 * The 2·ordinalCount half-segment marks on the category axis line.
		 */
		double xGridPositions[], yGridPositions[];

		/**
		 * Pixel coordinates indexed [series][point], with one row per series sized to its values.
		 */
		double xGridValues[][], yGridValues[][];

		/**
		 * Tick styles stay Cross unless the axis models provide one; xTickStyle and yTickStyle
		 * serve the value axis, xLabelStyle and yLabelStyle the category axis.
		 */
		AxisConstants.TickStyle xTickStyle = AxisConstants.TickStyle.Cross;

		AxisConstants.TickStyle yTickStyle = AxisConstants.TickStyle.Cross;

		AxisConstants.TickStyle xLabelStyle = AxisConstants.TickStyle.Cross;

		AxisConstants.TickStyle yLabelStyle = AxisConstants.TickStyle.Cross;

		/**
		 * Paints set by the four gridline methods on each draw.
		 */
		Paint horizontalPaint;

		Paint verticalPaint;

		Paint xLinePaint;

		Paint yLinePaint;

	}

	/**
	 * Prints each major tick value beside its tick on the value axis, formatted the same way
	 * measureMaxLabel measures it.
	 */
	private void drawValueLabels(ChartSeries ser, Canvas canvas, AxisData data) {
		if (bounds != null && ser.findSeriesOnAxis() != null) {
			applyFontStyle(ser.findSeriesOnAxis().textProperties);

			CategoryAxisChart axis = ser.findSeriesOnAxis();

			int offset;
			switch (ser.findLabelOnAxis().layout.getValueOrder()) {
			case MaxMin:
				offset = -1;
				break;
			default:
				offset = 1;
				break;
			}

			List<Double> majorTicks = ((AxisScaler.ScaleResult) axis.calculateLabelAnchor(ser.getData())).majorTicks;
			// With offset 1, x = tick - width - 10, so the text ends 10 px left of the axis. With
			// offset -1 (value axis at the right edge), x = tick + 10, so the text starts to the
			// right of it. A quarter of the line height is added to the baseline to bring the text
			// near the tick's level.
			float padding = offset * 10;
			for (int i = 0; i < majorTicks.size(); i++) {
				double maxValue = majorTicks.get(i).doubleValue();
				int value = (int) maxValue;

				if (maxValue == value) {
					float length = getContext().getTextMeasurer().measureText(String.valueOf(value));
					float height = getContext().getTextMeasurer().getLineHeight();
					canvas.drawText(String.valueOf(value), (float) (data.xPositions[i] - length * (offset + 1) / 2 - padding),
							(float) data.yPositions[i] + height / 4.0f, getContext().getTextMeasurer().getPaint());
				} else {
					BigDecimal bd = BigDecimal.valueOf(maxValue);
					float length = getContext().getTextMeasurer().measureText(bd.setScale(3, RoundingMode.DOWN).toString());
					float height = getContext().getTextMeasurer().getLineHeight();
					canvas.drawText(bd.setScale(3, RoundingMode.DOWN).toString(), (float) (data.xPositions[i] - length * (offset + 1) / 2 - padding),
							(float) data.yPositions[i] + height / 4.0f, getContext().getTextMeasurer().getPaint());
				}
			}
		}
	}

	/**
	 * Prints each category name centred in its segment, beside the category axis line.
	 */
	private void drawCategoryLabels(ChartSeries ser, Canvas canvas, AxisData data) {
		if (bounds != null && ser.findLabelOnAxis() != null) {
			applyFontStyle(ser.findLabelOnAxis().textProperties);

			String[] pointLabels = ser.getData().getCategories();
			// With 100 px segments and a 40 px label, the text starts 30 px past the segment's
			// left boundary.
			double segmentWidth = (bounds.right - bounds.left) / pointLabels.length;

			// The labels go one line height below the axis y, or above it when the value axis runs
			// MaxMin.
			int offset;
			switch (ser.findSeriesOnAxis().layout.getValueOrder()) {
			case MaxMin:
				offset = -1;
				break;
			default:
				offset = 1;
				break;
			}

			switch (ser.findLabelOnAxis().layout.getValueOrder()) {
			case MinMax:
				for (int i = 0; i < pointLabels.length; i++) {
					if (pointLabels[i] != null) {
						float width = getContext().getTextMeasurer().measureText(pointLabels[i]);
						float height = getContext().getTextMeasurer().getLineHeight();
						canvas.drawText(pointLabels[i],
								(float) ((segmentWidth - width) / 2.0 + data.xTickPositions[i]),
								(float) data.yTickPositions[i] + height * offset,
								getContext().getTextMeasurer().getPaint());
					}
				}
				return;
			// Reversed categories use boundary count-1-i, so with 4 labels the first one lands in
			// the rightmost segment. Null labels are skipped but keep their slot.
			case MaxMin:
				for (int i = 0; i < pointLabels.length; i++) {
					if (pointLabels[i] != null) {
						float width = getContext().getTextMeasurer().measureText(pointLabels[i]);
						float height = getContext().getTextMeasurer().getLineHeight();
						canvas.drawText(pointLabels[i],
								(float) (data.xTickPositions[pointLabels.length - i - 1] + (segmentWidth - width) / 2.0),
								(float) data.yTickPositions[i] + height * offset,
								getContext().getTextMeasurer().getPaint());
					}
				}
				break;
			default:
				break;
			}
		}
	}

}
