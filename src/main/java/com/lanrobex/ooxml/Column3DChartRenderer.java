/*
 * Renders a column chart's plot area as an open 3D box: a back wall with shaded side and floor
 * faces, outline edges with diagonal depth strokes, category ticks and labels along the bottom,
 * and value grid rows with labels up the left. Every part is offset by tickSize, the depth of the
 * box. setBounds resets tickSize to a fifteenth of the plot width, and layoutBars then shares it
 * among the visible series through scaleTickSize. drawYGrid and drawYLabels each recompute
 * scaleMin and scaleMax from minValue, maxValue and tickInterval with the same snapping. Because
 * layoutBars divides tickSize in place, each call after setBounds with two or more visible series
 * shrinks it again.
 */
package com.lanrobex.ooxml;

import android.graphics.Path;
import android.graphics.Rect;

public class Column3DChartRenderer extends ChartRenderer {

	/**
	 * Depth in pixels of the 3D offset: the back wall sits this far right of and above the front
	 * edges.
	 */
	protected float tickSize = 1;



	/**
	 * Shares the depth among series: tickSize 30 with 3 series becomes 10, then 10 * 4 / 3 ≈ 13.3.
	 * One series or none leaves it unchanged.
	 */
	void scaleTickSize(int seriesCount) {
		if ( seriesCount <= 1 ) {
			return;
		}
		tickSize /= seriesCount;
		tickSize = tickSize * 4 / 3;
	}





	@Override
	public final void drawBackground(ChartCanvas canvas) {

		// The back wall is the plot rectangle moved in by tickSize at left and bottom; the Rect
		// fields are ints, so the compound assignments truncate the float depth.
		Rect backgroundRect = new Rect(plotRect);
		backgroundRect.left += tickSize;
		backgroundRect.bottom -= ( tickSize - 1 );

		canvas.fillRect(backgroundRect, gridColor);

		{
			// Left side face: a quad from the left edge to tickSize on its right, with its top
			// corner slanting up to the back wall, filled with the lightly darkened grid color.
			int left = darkenColorLightly(gridColor);
			Path topFacePath = new Path();
			topFacePath.reset();
			topFacePath.moveTo(plotRect.left, plotRect.top + tickSize);
			topFacePath.lineTo(plotRect.left + tickSize, plotRect.top);
			topFacePath.lineTo(plotRect.left + tickSize, plotRect.bottom);
			topFacePath.lineTo(plotRect.left, plotRect.bottom);
			topFacePath.lineTo(plotRect.left, plotRect.top + tickSize);
			canvas.fillPath(topFacePath, left);
		}

		{
			// Floor face: a parallelogram between the bottom edge and the back wall's bottom,
			// filled with the darkenColor shade of the grid color.
			int frontColor = darkenColor(gridColor);
			Path topFacePath = new Path();
			topFacePath.reset();
			topFacePath.moveTo(plotRect.left, plotRect.bottom);
			topFacePath.lineTo(plotRect.left + tickSize, plotRect.bottom - tickSize);
			topFacePath.lineTo(plotRect.right, plotRect.bottom - tickSize);
			topFacePath.lineTo(plotRect.right - tickSize, plotRect.bottom);
			topFacePath.lineTo(plotRect.left, plotRect.bottom);
			canvas.fillPath(topFacePath, frontColor);
		}

	}

	@Override
	public final void drawXTicks(ChartCanvas canvas) {
		
		// A zero step would never advance index, so the loop below could not end.
		if ( tickStep == 0 ) {
			return;
		}
		
		if ( inverted ) {
			drawXTicksAlt(canvas);
			return;
		}
		
		// ANDing the alpha byte with 0xaa turns an opaque axis color about two-thirds opaque, so
		// ticks are fainter than the outline drawn by drawAxes.
		canvas.setPaintColor(axisColor & 0xaaffffff);

		float tickLen = getAxisTextSize();
		canvas.setNormalFont();
		canvas.setTextSize(tickLen);
		canvas.setTextColor(textColor);
		// The tick length is half the width of a "0" at the axis text size; the font is set first
		// only so that this measurement is right.
		tickLen = canvas.measureText("0") / 2;

		// Positions step by unitWidth for every index from minIndex, including those before the
		// visible minimum, so ticks stay aligned when scrollOffset shifts the chart.
		float xVal = (float) (plotRect.left + scrollOffset);
		double index = minIndex;
		double min = getVisibleMin();
		while (true) {
			if (index > maxIndex)
				break;

			if (index >= min) {

				// 刻度
				canvas.drawLine(xVal, plotRect.bottom, xVal, plotRect.bottom + tickLen);
				// Besides the short tick below the floor, a diagonal runs tickSize up and right to
				// meet the back wall.
				canvas.drawLine(xVal, plotRect.bottom,
						xVal + tickSize, plotRect.bottom - tickSize);

			}

			xVal += unitWidth;
			index += tickStep;
		}

	}


	@Override
	public final void drawXTicksAlt(ChartCanvas canvas) {
		
		// Draws the same ticks as drawXTicks but without its inverted check; drawXTicks hands over
		// to it when inverted is set.
		if ( tickStep == 0 ) {
			return;
		}
		
		canvas.setPaintColor(axisColor & 0xaaffffff);

		float tickLen = getAxisTextSize();
		canvas.setNormalFont();
		canvas.setTextSize(tickLen);
		canvas.setTextColor(textColor);
		tickLen = canvas.measureText("0") / 2;

		float xVal = (float) (plotRect.left + scrollOffset);
		double index = minIndex;
		double min = getVisibleMin();
		while (true) {
			if (index > maxIndex)
				break;

			if (index >= min) {
				canvas.drawLine(xVal, plotRect.bottom, xVal, plotRect.bottom + tickLen);
				canvas.drawLine(xVal, plotRect.bottom,
						xVal + tickSize, plotRect.bottom - tickSize);
			}

			xVal += unitWidth;
			index += tickStep;
		}

	}


	@Override
	public final void drawXLabels(ChartCanvas canvas) {

		if ( tickStep == 0 ) {
			return;
		}
		
		canvas.setPaintColor(axisColor & 0xaaffffff);
		
		double index = minIndex;
		
		float fontHeight = getAxisTextSize();
		
		canvas.setNormalFont();
		canvas.setTextSize(fontHeight);
		canvas.setTextColor(textColor);
		
		
		float labelPos = (float) (plotRect.left + scrollOffset);
		String label;
		
		// The baseline is one font line minus the descent below the plot bottom, so the text hangs
		// just under the floor edge.
		float textHeight = canvas.textPaint.getFontSpacing() - canvas.getDescent();
		
		
		// Labels are rotated once there are more than five steps: minIndex 0, maxIndex 12 and
		// tickStep 2 give 6.
		int labelCount = (int)((maxIndex - minIndex) / tickStep);
		boolean rotated = false;
		if ( labelCount > 5 ) {
			rotated = true;
		}
		
		double min = getVisibleMin();
		while( true ) {
			
			if ( index > maxIndex ) {
				break;
			}
			
			if (index >= min) {
				
				label = findLabel(index);
	
				if ( label != null ) {
					if (rotated) {
						canvas.drawRotatedText(label, labelPos, plotRect.bottom + textHeight);
					} else {
						canvas.drawText(label, labelPos, plotRect.bottom + textHeight);
					}
				}
			}
			
			labelPos += unitWidth;
			index += tickStep;
		}


	}

	
	@Override
	public final void drawXLabelsCentered(ChartCanvas canvas) {
		
		if ( tickStep == 0 ) {
			return;
		}
		
		// When inverted, labels are placed at unit starts through drawXLabels instead of being
		// centered.
		if ( inverted ) {
			drawXLabels(canvas);
			return;
		}
		
		canvas.setPaintColor(axisColor & 0xaaffffff);
		
		double index = minIndex;
		
		float fontHeight = getAxisTextSize();
		
		canvas.setNormalFont();
		canvas.setTextSize(fontHeight);
		canvas.setTextColor(textColor);
		
		float labelPos = (float) (plotRect.left + scrollOffset);
		String label;
		
		float textHeight = canvas.textPaint.getFontSpacing() - canvas.getDescent();
		
		int labelCount = (int)((maxIndex - minIndex) / tickStep);
		boolean rotated = false;
		if ( labelCount > 5 ) {
			rotated = true;
		}
		float labelWidth;
		
	
		double min = getVisibleMin();
		while( true ) {
			
			if ( index > maxIndex ) {
				break;
			}
			
			if (index >= min) {
				
				label = findLabel(index);
	
				if ( label != null ) {
					
					if (rotated) {
						canvas.drawRotatedText(label, labelPos, plotRect.bottom + textHeight);
					} else {
	
						labelWidth = canvas.measureText(label);
						// center the label in its unit, truncate it if it is wider than the unit
						float centeredPos = (unitWidth - labelWidth) / 2 + labelPos;
						// Example: unitWidth 40 and a 30-wide label give centeredPos = labelPos +
						// 5; a 50-wide label gives labelPos - 5, so it is truncated to the unit
						// width from the unit's start.
						if ( centeredPos < labelPos ) {
							canvas.drawTruncatedText(label, labelPos, plotRect.bottom + textHeight, unitWidth);
						} else {
							canvas.drawText(label, centeredPos, plotRect.bottom + textHeight);
						}
					}
				}

			}
			labelPos += unitWidth;
			index += tickStep;
		}
		
	}


	@Override
	public final void drawAxes(ChartCanvas canvas) {
		
		// The outline joins the front left and bottom edges, the back top and right edges, and
		// three diagonals at the corners.
		canvas.setPaintColor(axisColor);

		// 左面的两块
		// 左面 和 下面 连在一起
		canvas.drawLine(plotRect.left, plotRect.top + tickSize,
				plotRect.left, plotRect.bottom);
		
		canvas.drawLine(plotRect.left, plotRect.bottom,
				plotRect.right - tickSize, plotRect.bottom);

		
		// 斜线
		canvas.drawLine(plotRect.left, plotRect.top + tickSize, plotRect.left + tickSize, plotRect.top);

		// 第二面, 右面
		canvas.setPaintColor(axisColor);

		// 右面
		canvas.drawLine(plotRect.left + tickSize, plotRect.top,
				plotRect.right, plotRect.top);
		canvas.drawLine(plotRect.right, plotRect.top,
				plotRect.right, plotRect.bottom - tickSize);

		// 两个斜线
		canvas.drawLine(plotRect.right - tickSize, plotRect.bottom,
				plotRect.right, plotRect.bottom - tickSize);
		canvas.drawLine(plotRect.left, plotRect.bottom,
				plotRect.left + tickSize, plotRect.bottom - tickSize);

	}

	@Override
	public final void drawYGrid(ChartCanvas canvas) {
		
		if ( tickStep == 0 ) {
			return;
		}

		
		canvas.setPaintColor(axisColor & 0xaaffffff);
		
		double v1 = minValue;
		double v2 = maxValue;
		// Division and the int cast snap the ends to whole intervals: minValue -3 with interval 10
		// gives 0, which becomes -1 because minValue is negative, so scaleMin is -10; maxValue 47
		// with roundUp gives 4 + 1, so scaleMax is 50.
		v1 = (int)(v1 / tickInterval);
		v2 = (int)(v2 / tickInterval);
		if (roundUp && v2 >= 0) {
			v2 += 1;
		}
		if (v1 < 0 || v1 == 0 && minValue < 0) {
			v1 -= 1;
		}
		v1 *= tickInterval;
		v2 *= tickInterval;
		this.scaleMin = v1;
		this.scaleMax = v2;
		
		double rowValue = scaleMin + tickInterval;
		// Number of rows, 6 in that example; zero means the snapped range collapsed, and nothing
		// is drawn.
		float drawSpan =(float) ((v2 - v1) / tickInterval);
		if ( drawSpan == 0 ) {
			return;
		}
		// Row spacing covers the height less the depth, because each back-wall line sits tickSize
		// above its front tick.
		float realDrawSpan = ( plotRect.height() - tickSize ) / drawSpan ;

		// Starts one row above the floor: the scaleMin row is the bottom edge already drawn by
		// drawAxes.
		float rowY = plotRect.bottom - realDrawSpan;

		
		float tickLen = getAxisTextSize();
		canvas.setNormalFont();
		canvas.setTextSize(tickLen);
		canvas.setTextColor(textColor);
		tickLen = canvas.measureText("0") / 2;

		// Each row draws a short tick left of the plot, a diagonal into the depth and a line
		// across the back wall; a row at or past scaleMax ends the loop.
		while (true) {

			if (rowValue >= v2)
				break;

			// 刻度
			canvas.drawLine(plotRect.left - tickLen, rowY, plotRect.left, rowY);
			canvas.drawLine(plotRect.left, rowY,
					plotRect.left + tickSize, rowY - tickSize);
			canvas.drawLine(plotRect.left + tickSize, rowY - tickSize,
					plotRect.right, rowY - tickSize);

			rowValue += tickInterval;
			rowY -= realDrawSpan;

		}

		// 刻度
		canvas.drawLine(plotRect.left - tickLen, rowY, plotRect.left, rowY);
		// After the loop rowY is at the scaleMax row, which the exit test skipped, so the top row
		// is drawn here.
		canvas.drawLine(plotRect.left, rowY,
				plotRect.left + tickSize, rowY - tickSize);
		canvas.drawLine(plotRect.left + tickSize, rowY - tickSize,
				plotRect.right, rowY - tickSize);

	}


	@Override
	public final void drawYLabels(ChartCanvas canvas) {
		
		if ( tickStep == 0 ) {
			return;
		}
		
		canvas.setPaintColor(axisColor & 0xaaffffff);


		// Repeats drawYGrid's snapping, so the labels fall on the same rows whichever of the two
		// runs first.
		double v1 = minValue;
		double v2 = maxValue;
		v1 = (int)(v1 / tickInterval);
		v2 = (int)(v2 / tickInterval);
		if (roundUp && v2 >= 0) {
			v2 += 1;
		}
		if (v1 < 0 || v1 == 0 && minValue < 0) {
			v1 -= 1;
		}
		v1 *= tickInterval;
		v2 *= tickInterval;
		this.scaleMax = v2;
		this.scaleMin = v1;
		
		double rowValue = scaleMin + tickInterval;
		float drawSpan =(float) ((v2 - v1) / tickInterval);
		if ( drawSpan == 0 ) {
			return;
		}
		float realDrawSpan = ( plotRect.height() - tickSize ) / drawSpan ;

		float rowY = plotRect.bottom - realDrawSpan;
		String valStr;
		
		float x = bounds.left + 2;
		float centerOffset = rowY;

		float fontHeight = getAxisTextSize();
		
		canvas.setNormalFont();
		canvas.setTextSize(fontHeight);
		canvas.setTextColor(textColor);
		
		// Half the ascent: adding it to a row's y centers the digits vertically on the row line.
		fontHeight = 0 - canvas.getAscent();
		fontHeight /= 2;
		
		
		valStr = formatValue(v1);
		// With labelsLeft, each label is right-aligned to end 1.5 "0" widths left of the plot;
		// otherwise it starts 2 pixels inside bounds.
		float labelWidth = canvas.measureText("0") * 3 / 2;
		if ( labelsLeft ) {
			labelWidth += canvas.measureText(valStr);
			// The scaleMin label uses the plot bottom as its baseline, so it sits above the floor
			// line rather than centered on it.
			canvas.drawText(valStr, plotRect.left - labelWidth, plotRect.bottom);
		} else {
			canvas.drawText(valStr, x, plotRect.bottom);
		}
		
		while (true) {

			if (rowValue >= v2)
				break;
			
			// A line across the plot is drawn only for a row whose value is zero.
			if ( Math.abs(rowValue) < tickInterval / 2 ) {
				canvas.drawLine(plotRect.left, centerOffset, plotRect.right, centerOffset);
			}
			
			// rowY keeps the current row while centerOffset moves one row up for the next pass.
			rowY = centerOffset;
			centerOffset -= realDrawSpan;

			valStr = formatValue(rowValue);
			
			if ( labelsLeft ) {
				labelWidth = canvas.measureText("0") * 3 / 2 +  canvas.measureText(valStr);
				canvas.drawText(valStr, plotRect.left - labelWidth, rowY + fontHeight);
			} else {
				canvas.drawText(valStr, x, rowY + fontHeight);
			}

			rowValue += tickInterval;

		}


		rowY = centerOffset;

		valStr = formatValue(v2);
		
		if ( labelsLeft ) {
			labelWidth = canvas.measureText("0") * 3 / 2 +  canvas.measureText(valStr);
			// The scaleMax label's baseline is a full ascent below the top row, so the text hangs
			// just under that line.
			canvas.drawText(valStr, plotRect.left - labelWidth, rowY + 2 * fontHeight );
		} else {
			canvas.drawText(valStr, x, rowY + 2 * fontHeight);
		}

	}

	
	@Override
	protected final float getPlotHeight() {
		// Height left for bars: the depth and one more pixel come off the plot rectangle.
		return plotRect.height() - tickSize - 1;
	}

	
	@Override
	protected final float getPlotWidth() {
		// Width left for bars once the left face's depth is removed.
		return plotRect.width() - tickSize;
	}


	@Override
	public final float getBaseOffset() {
		return tickSize;
	}



	@Override
	protected final void layoutBars() {
		
		
		if ( series == null ) {
			return;
		}
		

		// The first pass counts visible renderers, which share a unit's width, and reversed ones,
		// which share the box depth; null series and renderers are skipped in both passes.
		int seriesCount = series.size();
		int generalVisibleSeries = 0;
		int stackedSeriesCount = 0;

		for ( int i = 0; i < seriesCount; i++ ) {
			PlotDataSeries dataSeries = series.get(i);
			if ( dataSeries == null )
				continue;
			
			SeriesRenderer renderer = dataSeries.getRenderer();
			
			if ( renderer == null )
				continue;

			if ( renderer.isVisible() ) {
				generalVisibleSeries += 1;
			}
			if ( renderer.isReversed() ) {
				stackedSeriesCount += 1;
			}
		}

		// Columns fill five-sixths of each unit with equal margins: unitWidth 60 gives 50 and a
		// splitSize of 5.
		float bottomGridWidth = unitWidth * 5 / 6;
		float splitSize = (unitWidth - bottomGridWidth) / 2;

		float colWidth = bottomGridWidth;

		if ( generalVisibleSeries > 1 ) {

			colWidth /= generalVisibleSeries;

		}
		// One pixel per column is left as a gap: with 3 visible series, 50 / 3 - 1 ≈ 15.7, and
		// offsets run 5, 21.7 and 38.3.
		colWidth -= 1;
		if ( colWidth < 0 ) {
			colWidth = 0;
		}

		float yOffset = 0;

		
		float barDepth = tickSize;
		
		// Reversed renderers split the depth front to back: tickSize 30 with 2 of them gives 15
		// each, at offsetY 0 and 15. The split and the reversed flag are skipped while dirty is
		// set.
		if ( stackedSeriesCount > 1 && dirty == false ) {

			barDepth /= stackedSeriesCount;
			
			reversed = true;

		}
		
		
		// Clamped so that no bar gets less than one pixel of depth.
		if ( barDepth < 1.0f ) {
			barDepth = 1.0f;
		}


		float xOffset = splitSize;



		for ( int i = 0; i < seriesCount; i++ ) {
			
			PlotDataSeries dataSeries = series.get(i);
			if ( dataSeries != null ) {
			
				SeriesRenderer renderer = dataSeries.getRenderer();

				if ( renderer != null ) {

					// Hidden series sit at the unit margin, and only visible ones advance xOffset.
					if ( renderer.isVisible() == false ) {

						renderer.setStrokeWidth(colWidth);
						renderer.setOffsetX(splitSize);

					} else {
						renderer.setStrokeWidth(colWidth);
						renderer.setOffsetX(xOffset);
						xOffset += colWidth + 1;
					}

					if ( renderer.isReversed() ) {
						renderer.setOffsetY(yOffset);
						renderer.setBarWidth(barDepth);
						yOffset += barDepth;
					}
				}
			}
		}

		// The depth is shrunk last, after its full value has been used for barDepth above.
		scaleTickSize(generalVisibleSeries);

	}


	@Override
	public final void setBounds(Rect rect) {
		
		super.setBounds(rect);
		// width() is an int, so the division truncates before the float store: a 310-pixel plot
		// gives 20. This overwrites any earlier shrink by layoutBars.
		tickSize = plotRect.width() / 15;
	}


}
