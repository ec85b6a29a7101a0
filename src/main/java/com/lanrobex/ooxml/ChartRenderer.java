/*
 * Lays out and draws a chart for a list of PlotDataSeries on an Android Canvas through
 * ChartCanvas. setBounds or updateLayout first gathers the X and value extents of all series. It
 * then picks a round tick interval, shrinks plotRect inside bounds to leave room for axis labels,
 * and derives the pixel width per column and each renderer's bar width and offset, each step
 * reading fields the previous one set. draw then paints background, axes, grid, ticks, series and
 * labels in that order, so later items lie on top. The Y scale helpers recompute scaleMin and
 * scaleMax each time they run, and toPixelY and getZeroY read whatever those last held.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;

public class ChartRenderer {
	/**
	 * Pixel shift added to every X position; toPixelX, the tick and label loops and
	 * getVisibleMin/getVisibleMax all use it, so a negative value moves columns left.
	 */
	protected double scrollOffset = 0.0;
	protected double baseY = 0.0;
	/**
	 * Distance in X index between neighbouring columns; zero makes the tick, label and grid draws
	 * return at once.
	 */
	protected double tickStep = 1.0;
	/**
	 * Value distance between Y grid lines, chosen by computeTickInterval unless manualInterval is
	 * set.
	 */
	protected double tickInterval = 10.0;
	protected boolean manualInterval = false;
	/**
	 * Colours cycled by seriesColor; setPalette replaces the array.
	 */
	protected int[] palette = new int[]{0xff40699c, 0xff9e413e, 0xff7f9a48, 0xff695185, 0xff3c8da3, 0xffcc7b38};
	public boolean compact = false;
	/**
	 * When set, the top of the Y scale is raised one interval above a positive maximum.
	 */
	protected boolean roundUp = true;
	/**
	 * Draws series last to first in drawAllSeries, which leaves the first series on top.
	 */
	protected boolean reversed = false;
	protected boolean dirty = false;
	protected Rect bounds = new Rect(0, 0, 0, 0);
	protected Rect plotRect = new Rect(0, 0, 0, 0);
	protected int axisColor = 0xff000000;
	protected int textColor = 0xff000000;
	protected int gridColor = 0xffe7e7e7;
	protected double maxValue = 0.0;
	protected double minValue = 0.0;
	protected double maxIndex = 0.0;
	protected double minIndex = 0.0;
	protected ArrayList<PlotDataSeries> series = null;
	/**
	 * Number of columns that fit across the plot, set by computeBarWidth and read by
	 * getVisibleMax.
	 */
	protected double gap = 0.0;
	/**
	 * Pixel width of one column (one tickStep), set by computeBarWidth and used by every X loop
	 * and by layoutBars.
	 */
	protected float unitWidth = 0.0f;
	/**
	 * Y scale ends in value units, written by drawYGrid, drawYLabels and measureYLabelWidth and
	 * read by toPixelY and getZeroY.
	 */
	protected double scaleMin = 0.0;
	protected double scaleMax = 0.0;
	/**
	 * When set, computeBarWidth counts one column fewer and the tick and label draws take their
	 * other branch.
	 */
	protected boolean inverted = false;
	/**
	 * Whether Y labels sit left of the plot; measureYLabelWidth resets it to true and clears it
	 * when the labels are too wide.
	 */
	protected boolean labelsLeft = true;

	/**
	 * Creates the list on first use and skips null; the same series may be added more than once.
	 * Adding does not recompute the layout, so updateLayout or setBounds must follow.
	 */
	public final void addSeries(PlotDataSeries dataSeries) {
		if(dataSeries != null) {
			if(series == null) {
				series = new ArrayList<PlotDataSeries>();
			}

			series.add(dataSeries);
		}
	}

	/**
	 * Folds every non-null series into shared extents: the first one seeds minIndex, maxIndex,
	 * minValue and maxValue, and later ones only widen them. The extents start at 0, so an empty
	 * list or a list of nulls leaves them all 0 but still runs the layout steps. A null list skips
	 * the steps and keeps the previous plotRect and unitWidth.
	 */
	public void updateLayout() {
		boolean seriesValuesValid = false;
		maxValue = 0;
		minValue = 0;
		maxIndex = 0;
		minIndex = 0;
		if(series != null) {
			final int n = series.size();
			for(int i = 0; i < n; i++) {
				PlotDataSeries curSeries = series.get(i);
				if(curSeries != null) {
					if(!seriesValuesValid) {
						minIndex = curSeries.getMinX();
						maxIndex = curSeries.getMaxX();
						minValue = curSeries.getMinValue();
						maxValue = curSeries.getMaxValue();
						seriesValuesValid = true;
					}
					else {
						if(minIndex > curSeries.getMinX()) {
							minIndex = curSeries.getMinX();
						}
						if(maxIndex < curSeries.getMaxX()) {
							maxIndex = curSeries.getMaxX();
						}
						if(minValue > curSeries.getMinValue()) {
							minValue = curSeries.getMinValue();
						}
						if(maxValue < curSeries.getMaxValue()) {
							maxValue = curSeries.getMaxValue();
						}
					}
				}
			}

			// The order is needed: the tick interval feeds the Y label width used by
			// layoutPlotRect, the plot width feeds computeBarWidth, and layoutBars reads the
			// unitWidth that computeBarWidth sets. extendMinValue runs after layoutPlotRect, so
			// the label width is measured from the minimum before it is lowered.
			computeTickInterval();
			layoutPlotRect();
			extendMinValue();
			computeBarWidth();
			layoutBars();
		}
	}

	/**
	 * Example: a range of 47 scales to 4.7 at interval 10, which is over 3 and under 10, so
	 * tickInterval is 10. A range of 2.5 stays at interval 1, is at most 3 so the interval becomes
	 * 0.2, and 2.5/0.2 = 12.5 exceeds 10, giving 0.4.
	 */
	protected final void computeTickInterval() {
		if(!manualInterval) {
			final double dist = maxValue - minValue;
			double check = dist, curInterval = 1.0;

			// scale the range into 1..10 to pick a round interval
			while(check < 1.0) {
				curInterval = curInterval * 0.1;
				check = dist / curInterval;
			}
			while(check > 10.0) {
				curInterval = curInterval * 10.0;
				check = dist / curInterval;
			}

			// With few steps in the range, a five times finer interval gives the axis more lines.
			if(dist / curInterval <= 3.0) {
				curInterval = curInterval / 5.0;
			}

			tickInterval = dist / curInterval > 10.0 ? curInterval * 2 : curInterval;
			// A zero range never reaches 1 in the first loop. The interval shrinks until it
			// underflows to 0, the ratio turns NaN and ends the loop, both tests then fail, and
			// this fallback sets 1.0.
			if(tickInterval == 0.0) {
				tickInterval = 1.0;
			}
		}
	}

	/**
	 * Wraps the canvas and paints back to front: the background and grid lie under the series, the
	 * labels over them. drawYGrid also sets scaleMin and scaleMax before the series renderers run.
	 */
	public void draw(Canvas canvas) {
		ChartCanvas buffer = new ChartCanvas(canvas);
		drawBackground(buffer);
		drawAxes(buffer);
		drawYGrid(buffer);
		drawXTicks(buffer);
		drawAllSeries(buffer);
		drawYLabels(buffer);
		drawXLabelsCentered(buffer);
	}

	/**
	 * Fills only plotRect, not bounds, with the grid colour.
	 */
	public void drawBackground(ChartCanvas renderer) {
		renderer.fillRect(plotRect, gridColor);
	}

	/**
	 * Draws short tick marks below the X axis, one per column. They start at plotRect.left plus
	 * scrollOffset and advance unitWidth per tickStep. Columns before getVisibleMin are skipped,
	 * but the position still advances. Tick length is half the width of a "0" in the axis font.
	 */
	public void drawXTicks(ChartCanvas renderer) {
		if(tickStep == 0) {
			return;
		}

		if(!inverted) {
			double curIndex = minIndex;
			final float textSize = getAxisTextSize();
			// The mask keeps the axis colour's RGB and caps its alpha at 0xaa, so opaque black
			// becomes 0xaa000000.
			renderer.setPaintColor(0xaaffffff & axisColor);
			renderer.setNormalFont();
			renderer.setTextSize(textSize);
			renderer.setTextColor(textColor);
			final float halfZeroWidth = renderer.measureText("0") / 2.0f;

			float curX = (float) (plotRect.left + scrollOffset);

			double visibleMin = getVisibleMin();
			while(curIndex <= maxIndex) {
				if(curIndex >= visibleMin) {
					renderer.drawLine(curX, plotRect.bottom, curX, plotRect.bottom + halfZeroWidth);
				}
				curIndex += tickStep;
				curX += unitWidth;
			}
		}
		else {
			drawXTicksAlt(renderer);
		}
	}

	/**
	 * Used when inverted; draws tick marks at the same column positions and length as drawXTicks.
	 */
	public void drawXTicksAlt(ChartCanvas renderer) {
		if(tickStep == 0) {
			return;
		}

		double curIndex = minIndex;
		final float textSize = getAxisTextSize();
		renderer.setPaintColor(0xaaffffff & axisColor);
		renderer.setNormalFont();
		renderer.setTextSize(textSize);
		renderer.setTextColor(textColor);
		final double halfZeroWidth = renderer.measureText("0") / 2.0f;

		float curX = (float) (plotRect.left + scrollOffset);

		double visibleMin = getVisibleMin();
		while(curIndex <= maxIndex) {
			if(curIndex >= visibleMin) {
				renderer.drawLine(curX, plotRect.bottom, curX, (float) (plotRect.bottom + halfZeroWidth));
			}
			curIndex += tickStep;
			curX += unitWidth;
		}
	}

	/**
	 * Writes each visible column's label from findLabel, with its baseline one font line below the
	 * axis. Unlabelled columns are skipped but still take their slot. Text is rotated when the X
	 * range spans more than five steps; index 0 to 12 with step 2 gives 6.
	 */
	public void drawXLabels(ChartCanvas renderer) {
		if(tickStep == 0) {
			return;
		}

		double curIndex = minIndex;
		final float textSize = getAxisTextSize();
		renderer.setPaintColor(0xaaffffff & axisColor);
		renderer.setNormalFont();
		renderer.setTextSize(textSize);
		renderer.setTextColor(textColor);

		float curX = (float) (plotRect.left + scrollOffset);
		float heightOffsetToDescent = renderer.textPaint.getFontSpacing() - renderer.getDescent();

		boolean rotate = (int) ((maxIndex - minIndex) / tickStep) > 5;

		double visibleMin = getVisibleMin();
		while(curIndex <= maxIndex) {
			if(curIndex >= visibleMin) {
				String label = findLabel(curIndex);
				if(label != null) {
					if(rotate) {
						renderer.drawRotatedText(label, curX, plotRect.bottom + heightOffsetToDescent);
					}
					else {
						renderer.drawText(label, curX, plotRect.bottom + heightOffsetToDescent);
					}
				}
			}
			curIndex += tickStep;
			curX += unitWidth;
		}
	}

	/**
	 * Like drawXLabels, but when not rotating it centres each label in its column slot. Example:
	 * unitWidth 40 and label width 30 give labelX = curX + 5. A label 50 wide gives curX - 5, left
	 * of the slot, so it is drawn truncated to the slot width instead.
	 */
	public void drawXLabelsCentered(ChartCanvas renderer) {
		if(tickStep == 0) {
			return;
		}

		if(!inverted) {
			double curIndex = minIndex;
			final float textSize = getAxisTextSize();
			renderer.setPaintColor(0xaaffffff & axisColor);
			renderer.setNormalFont();
			renderer.setTextSize(textSize);
			renderer.setTextColor(textColor);

			float curX = (float) (plotRect.left + scrollOffset);
			float heightOffsetToDescent = renderer.textPaint.getFontSpacing() - renderer.getDescent();

			boolean rotate = (int) ((maxIndex - minIndex) / tickStep) > 5;

			double visibleMin = getVisibleMin();
			while(curIndex <= maxIndex) {
				if(curIndex >= visibleMin) {
					String label = findLabel(curIndex);
					if(label != null) {
						if(rotate) {
							renderer.drawRotatedText(label, curX, plotRect.bottom + heightOffsetToDescent);
						}
						else {
							float labelWidth = renderer.measureText(label);
							float labelX = (unitWidth - labelWidth) / 2.0f + curX;
							// label wider than its slot
							if(labelX < curX) {
								renderer.drawTruncatedText(label, labelX, plotRect.bottom + heightOffsetToDescent, unitWidth);
							}
							else {
								renderer.drawText(label, labelX, plotRect.bottom + heightOffsetToDescent);
							}
						}
					}
				}
				curIndex += tickStep;
				curX += unitWidth;
			}
		}
		else {
			// The inverted layout uses left-aligned labels at the column positions.
			drawXLabels(renderer);
		}
	}

	/**
	 * Outlines plotRect in the axis colour; the left and bottom sides are the axes, and the top
	 * and right close the frame.
	 */
	public void drawAxes(ChartCanvas renderer) {
		renderer.setPaintColor(axisColor);

		// y axis
		renderer.drawLine(plotRect.left, plotRect.top, plotRect.left, plotRect.bottom);

		// x axis
		renderer.drawLine(plotRect.left, plotRect.bottom, plotRect.right, plotRect.bottom);

		// top and right border
		renderer.setPaintColor(axisColor);
		renderer.drawLine(plotRect.left, plotRect.top, plotRect.right, plotRect.top);
		renderer.drawLine(plotRect.right, plotRect.top, plotRect.right, plotRect.bottom);
	}

	protected void drawSeriesItem(SeriesRenderer renderer, ChartCanvas buffer) {
		if(renderer != null) {
			renderer.render(buffer);
		}
	}

	/**
	 * Each non-null series is drawn by its own renderer, and drawSeriesItem skips null renderers.
	 * Later draws cover earlier ones, so the reversed order puts the first series on top.
	 */
	protected void drawAllSeries(final ChartCanvas renderer) {
		if(renderer == null) {
			throw new AssertionError();
		}

		if(series != null) {
			final int n = series.size();
			if(reversed) {
				for(int i = n - 1; i >= 0; i--) {
					final PlotDataSeries curSeries = series.get(i);
					if(curSeries == null) {
						continue;
					}
					drawSeriesItem(curSeries.getRenderer(), renderer);
				}
			}
			else {
				for(int i = 0; i < n; i++) {
					final PlotDataSeries curSeries = series.get(i);
					if(curSeries == null) {
						continue;
					}
					drawSeriesItem(curSeries.getRenderer(), renderer);
				}
			}
		}
	}

	/**
	 * Lays legend entries out in a grid inside bounds. Each entry is a square swatch one ascent
	 * high, half a unit of space, then the series name, or "Series N" with N its 1-based position.
	 * All columns are as wide as the widest name plus three units, and entries fill rows left to
	 * right.
	 */
	public void drawLegend(Canvas canvas, Rect bounds, int plotBackgroundColor) {
		ChartCanvas buffer = null;
		int nSeries = 0;
		float unit = 0.0f, columnWidth = 0.0f, lineHeight = 0.0f, startX = 0.0f;
		int nColumns = 0, curRow = 0;
		Rect curRect = null;
		if(series != null) {
			nSeries = series.size();
			if(nSeries > 0) {
				buffer = new ChartCanvas(canvas);

				final float textSize = getLegendTextSize();
				buffer.setNormalFont();
				buffer.setTextSize(textSize);
				buffer.setTextColor(textColor);

				unit = -buffer.getAscent();
				columnWidth = measureLabels(buffer, bounds) + 3.0f * unit;
				// Number of whole columns that fit; it is zero when even one column is wider than
				// bounds, which the else branch handles.
				final int maxColumns = (int) (bounds.width() / columnWidth);
				lineHeight = buffer.textPaint.getFontSpacing();

				if(maxColumns != 0) {
					// Adds columns until the series fit or the width runs out. Example: 7 series,
					// 3 rows per column and room for 4 columns stops at 3 columns (3, 6, then 9
					// placed).
					final int rowsPerColumn = (int) (bounds.height() / lineHeight) - 1;
					int placedSeries = rowsPerColumn;
					nColumns = 1;
					while(nColumns < maxColumns && placedSeries < nSeries) {
						placedSeries += rowsPerColumn;
						nColumns++;
					}

					// Right-aligns the block of columns in bounds, but never closer than half a
					// unit to the left edge.
					startX = bounds.left + (bounds.width() - nColumns * columnWidth);
					if(startX < bounds.left + unit / 2.0f) {
						startX = bounds.left + unit / 2.0f;
					}
				}
				else {
					startX = bounds.left + unit / 2.0f;
					nColumns = 1;
				}
				curRect = new Rect();
				curRow = 1;
			}
		}

		int curColumn = 0;
		// nSeries is 0 when the list is null or empty, so buffer, curRect and the layout values
		// are only used after they were set above.
		for(int curSeries = 0; curSeries < nSeries; curSeries++) {
			final PlotDataSeries curDataSeries = series.get(curSeries);
			if(curDataSeries == null) {
				continue;
			}

			String curLabel = curDataSeries.name;
			if(curLabel == null) {
				curLabel = "Series " + Integer.toString(curSeries + 1);
			}

			curRect.left = (int) (curColumn * columnWidth + startX);
			// Row tops start half a line below bounds.top; the swatch is a square with side unit.
			curRect.top = (int) (bounds.top + lineHeight / 2.0f + (curRow - 1) * lineHeight);
			curRect.bottom = (int) (curRect.top + unit);
			curRect.right = (int) (curRect.left + unit);

			buffer.fillRect(curRect, curDataSeries.getIndex());
			float labelX = curRect.right + unit / 2.0f;
			// The label baseline is the swatch bottom, and the text is cut at the right edge of
			// bounds.
			buffer.drawTruncatedText(curLabel, labelX, curRect.bottom, bounds.right - labelX);

			curColumn++;
			if(curColumn >= nColumns) {
				curRow++;
				curColumn = 0;
			}
		}

		// Counts one row more than were filled. Example: 5 series in 2 columns end with curRow 3
		// and curColumn 1, giving 4. 4 series end with curRow 3 and curColumn 0, giving 3 for 2
		// filled rows.
		final int nRows = curColumn < nColumns && curColumn > 0 ? curRow + 1 : curRow;

		Rect backgroundRect = new Rect();
		backgroundRect.left = (int) (startX - unit / 2.0f) - 1;
		backgroundRect.top = bounds.top - 1;
		backgroundRect.right = (int) (backgroundRect.left + columnWidth * nColumns) + 1;
		backgroundRect.bottom = (int) (bounds.top + lineHeight * nRows) + 1;
		// The frame is drawn only when it lies strictly inside bounds on the bottom and right.
		if(backgroundRect.bottom < bounds.bottom && backgroundRect.right < bounds.right) {
			fillRect(buffer, backgroundRect);
		}
	}

	/**
	 * Draws an outline through drawBorder, not a fill, in the text colour with alpha capped at
	 * 0xbb. The null check covers drawLegend with no series, where no ChartCanvas is created.
	 */
	protected final void fillRect(ChartCanvas renderer, Rect rect) {
		if(renderer != null) {
			renderer.drawBorder(rect, 0xbbffffff & textColor);
		}
	}

	public void drawYGrid(ChartCanvas renderer) {
		if(tickStep == 0) {
			return;
		}

		renderer.setPaintColor(0xaaffffff & axisColor);
		double minValue = (int) (this.minValue / tickInterval);
		double maxValue = (int) (this.maxValue / tickInterval);

		// The top of the scale is raised by one interval so the highest value has headroom. The
		// bottom is lowered by one interval when negative. Values are truncated to whole
		// intervals first, so 47 with interval 10 gives scaleMax 50.
		if(roundUp) {
			if(maxValue > 0) {
				maxValue++;
			}
		}

		// The cast truncates toward zero, so a negative minimum needs one more interval down.
		// Example: -23 gives -2, then -3, a scale bottom of -30. -3 gives 0, and the second test
		// still lowers it to -10.
		if(minValue < 0.0 || (minValue == 0.0 && this.minValue < 0.0)) {
			minValue--;
		}

		minValue = minValue * tickInterval;
		maxValue = maxValue * tickInterval;
		scaleMin = minValue;
		scaleMax = maxValue;
		double curValue = minValue + tickInterval;
		float plotUnit = (float) ((maxValue - minValue) / tickInterval);
		// An empty scale, with both ends 0, would divide by zero below, so nothing is drawn.
		if(plotUnit == 0.0f) {
			return;
		}

		float unit = plotRect.height() / plotUnit;
		float curY = plotRect.bottom - unit;

		final float textSize = getAxisTextSize();
		renderer.setNormalFont();
		renderer.setTextSize(textSize);
		renderer.setTextColor(textColor);
		final float halfZeroWidth = renderer.measureText("0") / 2.0f;

		while(curValue < maxValue) {
			renderer.drawLine(plotRect.left - halfZeroWidth, curY, plotRect.right, curY);
			curY -= unit;
			curValue += tickInterval;
		}
		// The loop stops before maxValue; this draws the top line.
		renderer.drawLine(plotRect.left - halfZeroWidth, curY, plotRect.right, curY);
	}

	/**
	 * Rebuilds the same scale as drawYGrid and writes a label at the bottom, at each inner grid
	 * line and at the top. With labelsLeft, the text is right-aligned to end one and a half "0"
	 * widths left of the plot. Otherwise it starts two pixels inside bounds.left and overlaps the
	 * plot.
	 */
	public void drawYLabels(ChartCanvas renderer) {
		if(tickStep == 0) {
			return;
		}

		renderer.setPaintColor(0xaaffffff & axisColor);
		double minValue = (int) (this.minValue / tickInterval);
		double maxValue = (int) (this.maxValue / tickInterval);

		if(roundUp) {
			if(maxValue > 0) {
				maxValue++;
			}
		}
		if(minValue < 0.0 || (minValue == 0.0 && this.minValue < 0.0)) {
			minValue--;
		}

		minValue = minValue * tickInterval;
		maxValue = maxValue * tickInterval;
		scaleMin = minValue;
		scaleMax = maxValue;
		double curValue = minValue + tickInterval;
		float plotUnit = (float) ((maxValue - minValue) / tickInterval);
		if(plotUnit == 0.0f) {
			return;
		}

		float unit = plotRect.height() / plotUnit;
		float curY = plotRect.bottom - unit;

		final float textSize = getAxisTextSize();
		final float textOffset = bounds.left + 2;
		renderer.setNormalFont();
		renderer.setTextSize(textSize);
		renderer.setTextColor(textColor);
		// Half the ascent, as a positive offset, moves the baseline down so the digits centre on
		// the grid line. The top label uses the full ascent so it hangs inside the frame.
		float heightOffset = -(renderer.getAscent() / 2.0f);
		final float halfZeroWidth = renderer.measureText("0") * 3.0f / 2.0f;

		String label = formatValue(minValue);
		if(labelsLeft) {
			float width = renderer.measureText(label) + halfZeroWidth;
			// The bottom label sits with its baseline on the axis, above the X labels.
			renderer.drawText(label, plotRect.left - width, plotRect.bottom);
		}
		else {
			renderer.drawText(label, textOffset, plotRect.bottom);
		}

		while(curValue < maxValue) {
			label = formatValue(curValue);
			if(labelsLeft) {
				float width = renderer.measureText(label) + halfZeroWidth;
				renderer.drawText(label, plotRect.left - width, curY + heightOffset);
			}
			else {
				renderer.drawText(label, textOffset, curY + heightOffset);
			}
			curY -= unit;
			curValue += tickInterval;
		}

		label = formatValue(maxValue);
		if(labelsLeft) {
			float width = renderer.measureText(label) + halfZeroWidth;
			renderer.drawText(label, plotRect.left - width, curY + heightOffset * 2.0f);
		}
		else {
			renderer.drawText(label, textOffset, curY + heightOffset * 2.0f);
		}
	}

	/**
	 * Cycles through the palette and, on each full pass, adds the pass number to every channel,
	 * wrapping within 0..255 by the mask. Example: index 7 with six colours takes palette[1]
	 * 0xff9e413e with bright 1, giving 0xff9f423f. Negative indexes get palette[0].
	 */
	public final int seriesColor(final int index) {
		int curColor;
		if(index >= 0) {
			curColor = palette[index % palette.length];
			final int bright = index / palette.length;

			// brighten the palette colors each time it wraps around
			if(bright != 0) {
				int newRed = (((curColor & 0x00ff0000) >> 16) + bright) & 0x000000ff;
				int newGreen = (((curColor & 0x0000ff00) >> 8) + bright) & 0x000000ff;
				int newBlue = ((curColor & 0x000000ff) + bright) & 0x000000ff;
				curColor = 0xff000000 | (newRed << 16) | (newGreen << 8) | newBlue;
			}
		}
		else {
			curColor = palette[0];
		}
		return curColor;
	}

	/**
	 * Converts the scroll offset to an index and backs off one step, so a partly visible column is
	 * still drawn, never going below minIndex. Example: scrollOffset -100, unitWidth 20 and
	 * tickStep 1 give minIndex + 4.
	 */
	public double getVisibleMin() {
		double curValue = minIndex;
		curValue -= (scrollOffset / unitWidth) * tickStep;
		curValue -= tickStep;
		return curValue < minIndex ? minIndex : curValue;
	}

	/**
	 * Adds gap columns (those that fit) plus one to the first scrolled-in index, capped at
	 * maxIndex.
	 */
	public double getVisibleMax() {
		double curValue = minIndex;
		curValue -= (scrollOffset / unitWidth) * tickStep;
		curValue += tickStep * gap;
		curValue += tickStep;
		return curValue > maxIndex ? maxIndex : curValue;
	}

	/**
	 * Y pixel of value 0 when the scale goes below zero, otherwise the axis. Example: scaleMin
	 * -10, scaleMax 40 and plot height 101 (getPlotHeight 100) put it 20 pixels above the bottom.
	 * It reads scaleMin and scaleMax as last set.
	 */
	public float getZeroY() {
		return scaleMin < 0.0 ? (float) (plotRect.bottom - -scaleMin * getPlotHeight() / (scaleMax - scaleMin)) : plotRect.bottom;
	}

	public final Rect getBounds() {
		return bounds;
	}

	/**
	 * Returns the first non-null label any series gives for the index, in list order, or null.
	 */
	protected final String findLabel(final double index) {
		String label = null;
		if(series != null) {
			for(int i = 0; i < series.size(); i++) {
				PlotDataSeries curSeries = series.get(i);
				if(curSeries != null) {
					label = curSeries.getLabel(index);
					if(label != null) {
						return label;
					}
				}
			}
		}
		return label;
	}

	/**
	 * One pixel less than the rect height, so scaleMax maps to plotRect.top + 1 in toPixelY.
	 */
	protected float getPlotHeight() {
		return plotRect.height() - 1;
	}

	/**
	 * Integer division on the pixel height, so 250 gives 12, not 12.5; compact mode uses the
	 * larger share of 1/15.
	 */
	protected final float getAxisTextSize() {
		return !compact ? plotRect.height() / 20 : plotRect.height() / 15;
	}

	protected float getPlotWidth() {
		return plotRect.width();
	}

	protected final float getLegendTextSize() {
		return !compact ? plotRect.height() / 20 : plotRect.height() / 15;
	}

	/**
	 * Returns the width of the widest series name or "Series N" fallback, stopping early once one
	 * is as wide as bounds. An empty list gives 0; a null list gives 1.
	 */
	public float measureLabels(ChartCanvas renderer, Rect bounds) {
		if(series != null) {
			float maxTextWidth = 0.0f;
			final int n = series.size();
			for(int i = 0; i < n; i++) {
				PlotDataSeries curDataSeries = series.get(i);
				if(curDataSeries == null) {
					continue;
				}

				String curLabel = curDataSeries.name;
				if(curLabel == null) {
					curLabel = "Series " + Integer.toString(i + 1);
				}

				final float curWidth = renderer.measureText(curLabel);
				if(maxTextWidth < curWidth) {
					maxTextWidth = curWidth;
				}

				if(maxTextWidth >= bounds.width()) {
					break;
				}
			}
			return maxTextWidth;
		}

		return 1.0f;
	}

	/**
	 * Measures on an offscreen canvas the widest Y label for the scale drawYLabels will use, plus
	 * the 1.5 "0" gap, and sets scaleMin and scaleMax as a side effect. Unlike drawYLabels, the
	 * loop includes maxValue. layoutPlotRect calls this right after resetting plotRect to bounds,
	 * so the text size matches the one it uses.
	 */
	protected float measureYLabelWidth() {
		labelsLeft = true;
		final float textSize = getAxisTextSize();
		ChartCanvas ex = new ChartCanvas(new Canvas());
		ex.setNormalFont();
		ex.setTextSize(textSize);

		double minValue = (int) (this.minValue / tickInterval);
		double maxValue = (int) (this.maxValue / tickInterval);

		if(roundUp) {
			if(maxValue > 0) {
				maxValue++;
			}
		}
		if(minValue < 0.0 || (minValue == 0.0 && this.minValue < 0.0)) {
			minValue--;
		}

		minValue = minValue * tickInterval;
		maxValue = maxValue * tickInterval;
		scaleMin = minValue;
		scaleMax = maxValue;
		double curValue = minValue + tickInterval;

		final float halfZeroWidth = ex.measureText("0") * 3.0f / 2.0f;
		float maxWidth = 0;

		String label = formatValue(minValue);
		if(label != null) {
			maxWidth = ex.measureText(label) + halfZeroWidth;
		}

		while(curValue <= maxValue) {
			label = formatValue(curValue);
			if(label != null) {
				final float width = ex.measureText(label) + halfZeroWidth;
				if(maxWidth < width) {
					maxWidth = width;
				}
			}
			curValue += tickInterval;
		}

		// labels too wide go inside the plot instead
		final int percent = bounds.width() / 4;
		if(maxWidth > percent) {
			labelsLeft = false;
			maxWidth = percent;
		}

		return maxWidth;
	}

	public final void markDirty(boolean includeSeries) {
		dirty = true;
	}

	/**
	 * For each column from minIndex up to but not including maxIndex, sums the values of all
	 * series that have one there, and returns the smallest such sum. Columns with no values are
	 * ignored, and 0 is returned if no column had any. Example: column sums 5, -3 and 8 give -3.
	 */
	protected final double maxStackSum() {
		if(series != null) {
			final int n = series.size();
			PlotDataSeries curSeries;
			double curX;
			boolean firstValue = false;
			double min = 0.0, curSum = 0.0;

			for(curX = minIndex; !(curX >= maxIndex); curX += tickStep) {
				curSum = 0.0;
				boolean first = false;
				for(int i = 0; i < n; i++) {
					curSeries = series.get(i);
					if(curSeries == null) {
						continue;
					}
					if(!curSeries.hasValueAt(curX)) {
						continue;
					}

					curSum += curSeries.getValue(curX);
					first = true;
				}
				if(first == true) {
					if(min > curSum || !firstValue) {
						min = curSum;
						firstValue = true;
					}
				}
			}
			return min;
		}
		return 0.0;
	}

	/**
	 * For each column, divides the sum of negative values by the sum of absolute values and
	 * returns the smallest percentage, which is 0 or below. Example: values 3 and -1 give -1 * 100
	 * / 4 = -25. The scan stops at the first column whose values are all zero or absent, and
	 * maxIndex itself is not visited.
	 */
	protected final double maxPercentNegative() {
		if(series != null) {
			final int n = series.size();
			PlotDataSeries curSeries;
			double curX;
			boolean firstValue = false;
			double min = 0.0, curSum = 0.0, negSum = 0.0;

			for(curX = minIndex; !(curX >= maxIndex); curX += tickStep) {
				curSum = 0.0;
				negSum = 0.0;
				for(int i = 0; i < n; i++) {
					curSeries = series.get(i);
					if(curSeries == null) {
						continue;
					}
					if(!curSeries.hasValueAt(curX)) {
						continue;
					}

					final double curValue = curSeries.getValue(curX);
					if(curValue >= 0) {
						curSum += curValue;
					}
					else {
						curSum -= curValue;
						negSum += curValue;
					}
				}
				if(curSum != 0) {
					if(firstValue == false || min > negSum * 100.0 / curSum) {
						min = negSum * 100.0 / curSum;
						firstValue = true;
					}
				}
				else {
					break;
				}
			}
			return min;
		}
		return 0.0;
	}

	/**
	 * Scales each channel to 82% with integer division and forces full alpha. Example: red 0x40
	 * (64) becomes 52.
	 */
	public static int darkenColor(int color) {
		int brightness = 82;
		int red = ((color & 0x00ff0000) >> 16) * brightness / 100;
		red = red & 0x000000ff;
		int green = ((color & 0x0000ff00) >> 8) * brightness / 100;
		green = green & 0x000000ff;
		int blue = (color & 0x000000ff) * brightness / 100;
		blue = blue & 0x000000ff;
		color = 0xff000000 | (red << 16) | (green << 8) | blue;
		return color;
	}

	/**
	 * Same as darkenColor at 92%: a channel of 200 becomes 184.
	 */
	public static int darkenColorLightly(int color) {
		int brightness = 92;
		int red = ((color & 0x00ff0000) >> 16) * brightness / 100;
		red = red & 0x000000ff;
		int green = ((color & 0x0000ff00) >> 8) * brightness / 100;
		green = green & 0x000000ff;
		int blue = (color & 0x000000ff) * brightness / 100;
		blue = blue & 0x000000ff;
		color = 0xff000000 | (red << 16) | (green << 8) | blue;
		return color;
	}

	/**
	 * Fractional intervals keep up to six decimals, which also removes float drift from adding
	 * intervals repeatedly, so 0.30000000000000004 prints as 0.3. Otherwise the value is truncated
	 * toward zero, so -12.7 shows as -12.
	 */
	public String formatValue(double value) {
		String retval = null;
		if(tickInterval < 1.0) {
			double factor = Math.pow(10, 6);
			value = Math.round(value * factor) / factor;
			retval = Double.toString(value);
		}
		else {
			retval = Integer.toString((int) value);
		}
		return retval;
	}

	/**
	 * Maps an X index linearly: minIndex sits at plotRect.left plus scrollOffset, and each
	 * tickStep adds unitWidth. Example: left 50, no scroll, step 1 and unitWidth 20 put index 3 at
	 * 110.
	 */
	public float toPixelX(double value) {
		float pix = (float) ((float) plotRect.left + (float) scrollOffset + (value - minIndex) / tickStep * unitWidth);
		return pix;
	}

	/**
	 * Maps scaleMin to plotRect.bottom and scaleMax to getPlotHeight above it, using the scale
	 * last set by the Y grid, the labels or the label measuring.
	 */
	public float toPixelY(double value) {
		return (float) (plotRect.bottom - (value - scaleMin) * getPlotHeight() / (scaleMax - scaleMin));
	}

	public float getBaseOffset() {
		return 0;
	}

	/**
	 * Id 1 selects the second set; any other id restores the default colours the field starts
	 * with. A new array is made each time.
	 */
	public final void setPalette(int paletteId) {
		if(paletteId != 1)
		{
			palette = new int[6];

			palette[0] = 0xff40699c;
			palette[1] = 0xff9e413e;
			palette[2] = 0xff7f9a48;
			palette[3] = 0xff695185;
			palette[4] = 0xff3c8da3;
			palette[5] = 0xffcc7b38;
		}
		else {
			palette = new int[6];

			palette[0] = 0xff4f81bd;
			palette[1] = 0xffc0504d;
			palette[2] = 0xff9bbb59;
			palette[3] = 0xff71588f;
			palette[4] = 0xff4198af;
			palette[5] = 0xffdb843d;
		}
	}

	public final void setGridColor(int gridColor) {
		this.gridColor = gridColor;
	}

	public final void setAxisColor(int axisColor) {
		this.axisColor = axisColor;
	}

	public final void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * Copies bounds, then reserves one and a half text lines at the bottom for X labels, the width
	 * of "00000" on the left and a fifth of that on the right, then calls updateLayout. When a
	 * series list exists, layoutPlotRect redoes this using the Y label width, so these margins
	 * only stand when the list is null.
	 */
	public void setBounds(Rect bounds) {
		this.bounds.set(bounds);
		plotRect.set(bounds);

		ChartCanvas ex = new ChartCanvas(new Canvas());
		final float textSize = bounds.height() / 20;
		ex.setNormalFont();
		ex.setTextSize(textSize);
		final float plotBottomOffset = ex.textPaint.getFontSpacing() * 3.0f / 2.0f;
		final float plotSideOffset = ex.measureText("00000");

		plotRect.left += plotSideOffset;
		plotRect.bottom -= plotBottomOffset;
		plotRect.right -= plotSideOffset / 5.0f;
		updateLayout();
	}

	public final void setInverted(boolean inverted) {
		this.inverted = inverted;
	}

	public final void resetReversed(boolean reversed) {
		this.reversed = false;
	}

	/**
	 * Recomputes plotRect from bounds with the same margins as setBounds, but widens the left
	 * margin to the Y label width when that is larger.
	 */
	public final void layoutPlotRect() {
		plotRect.set(bounds);
		ChartCanvas ex = new ChartCanvas(new Canvas());
		final float textSize = bounds.height() / 20;
		ex.setNormalFont();
		ex.setTextSize(textSize);
		final float plotBottomOffset = ex.textPaint.getFontSpacing() * 3.0f / 2.0f;
		float plotSideOffset = ex.measureText("00000");
		float additionalOffset = measureYLabelWidth();
		if(additionalOffset > plotSideOffset) {
			plotSideOffset = additionalOffset;
		}

		plotRect.left += plotSideOffset;
		plotRect.bottom -= plotBottomOffset;
		plotRect.right -= plotSideOffset / 5.0f;
	}

	/**
	 * Splits each column among the visible series: the bar group takes 5/6 of unitWidth, centred,
	 * and each bar gets an equal share minus one pixel of spacing, never below 0. Example:
	 * unitWidth 60 gives a group of 50 and a margin of 5, and two visible series get 24-pixel bars
	 * at offsets 5 and 30. Hidden series get the same width at the first offset and take no slot.
	 */
	protected void layoutBars() {
		final int n = series == null ? 0 : series.size();
		int nVisibleSeries = 0;
		for(int curSeries = 0; curSeries < n; curSeries++) {
			final PlotDataSeries curDataSeries = series.get(curSeries);
			if(curDataSeries == null) {
				continue;
			}
			final SeriesRenderer curRenderer = curDataSeries.getRenderer();
			if(curRenderer == null || !curRenderer.isVisible()) {
				continue;
			}
			nVisibleSeries++;
		}

		final float unitWidth = this.unitWidth;
		final float barGroupWidth = 5.0f * unitWidth / 6.0f;
		final float halfOffset = (unitWidth - barGroupWidth) / 2.0f;
		float barWidth = (nVisibleSeries > 1
				? barGroupWidth / nVisibleSeries
				: barGroupWidth) - 1.0f;
		if(barWidth < 0) {
			barWidth = 0;
		}
		float curX = halfOffset;
		for(int curSeries = 0; curSeries < n; curSeries++) {
			final PlotDataSeries curDataSeries = series.get(curSeries);
			if(curDataSeries != null) {
				final SeriesRenderer curRenderer = curDataSeries.getRenderer();
				if(curRenderer != null) {
					if(!curRenderer.isVisible()) {
						curRenderer.setStrokeWidth(barWidth);
						curRenderer.setOffsetX(halfOffset);
					}
					else {
						curRenderer.setStrokeWidth(barWidth);
						curRenderer.setOffsetX(curX);
						// only visible series advance the offset
						curX += barWidth + 1.0f;
					}
				}
			}
		}
	}

	/**
	 * Sets unitWidth and gap, using the largest default gap among the renderers as a minimum
	 * column width. Example: a plot 300 wide with 10 steps gives 30 per column. A minimum of 40
	 * makes columns 40 wide with gap 7.5, so the rest scrolls; a minimum of 20 keeps 30 and gap
	 * 10. On the early returns gap stays 10 and unitWidth keeps its previous value.
	 */
	protected final void computeBarWidth() {
		gap = 10.0;
		if(series == null) {
			return;
		}

		double newGap = 0.0;
		final int n = series.size();
		for(int i = 0; i < n; i++) {
			PlotDataSeries curDataSeries = series.get(i);
			if(curDataSeries == null) {
				continue;
			}

			SeriesRenderer curRenderer = curDataSeries.getRenderer();
			if(curRenderer != null && newGap < curRenderer.getDefaultGap()) {
				newGap = curRenderer.getDefaultGap();
			}
		}

		if(tickStep == 0) {
			return;
		}

		double plotIndexes = (maxIndex - minIndex) / tickStep;
		// The inverted layout counts one column fewer.
		if(inverted) {
			plotIndexes--;
		}
		if(plotIndexes == 0.0 || newGap == 0.0) {
			return;
		}

		if(getPlotWidth() / plotIndexes <= newGap) {
			gap = getPlotWidth() / newGap;
			unitWidth = (float) (newGap);
		}
		else {
			double curGap = getPlotWidth() / plotIndexes;
			gap = plotIndexes;
			unitWidth = (float) (curGap);
		}
	}

	/**
	 * Lowers minValue by up to four tick intervals, one at a time, without going below 0. Example:
	 * 47 with interval 10 steps to 37, 27, 17 and 7; 15 stops at 5.
	 */
	protected final void extendMinValue() {
		for(int i = 0; i <= 3; i++) {
			if(minValue - tickInterval >= 0.0) {
				minValue = minValue - tickInterval;
			}
		}
	}
}
