/*
 * Renders a bar chart with the categories running up the left side and the values across, inside
 * the same kind of 3D box: a back wall, shaded side and floor faces, and outline edges with depth
 * diagonals. Category steps move upward from plotRect.bottom by unitWidth, while value rows spread
 * over the plot width less tickSize. setBounds sets tickSize to a fifteenth of the plot height,
 * and layoutBars divides it among the visible series. drawYGrid and drawYLabels each recompute
 * scaleMin and scaleMax with the same interval snapping, and getPlotHeight and getPlotWidth swap
 * width and height to match the turned axes.
 */
package com.lanrobex.ooxml;

import android.graphics.Path;
import android.graphics.Rect;

public class HorizontalAxis extends TransposedChartRenderer {

	/**
	 * Depth of the 3D offset in pixels, shared by the faces, the grid lines and the bar layout.
	 */
	protected float tickSize = 1;

	/**
	 * Divides only, without the extra third that Column3DChartRenderer adds.
	 */
	void scaleTickSize(int seriesCount) {
		if ( seriesCount <= 1 ) {
			return;
		}

		tickSize /= seriesCount;
	}


	@Override
	public final void drawBackground(ChartCanvas canvas) {

		Rect backgroundRect = new Rect(plotRect);
		backgroundRect.left += tickSize;
		// The back wall is moved in by tickSize at left and bottom, truncated to int by the Rect
		// fields.
		backgroundRect.bottom -= tickSize;

		canvas.fillRect(backgroundRect, gridColor);

		{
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
		
		if ( tickStep == 0 ) {
			return;
		}
		
		canvas.setPaintColor(axisColor & 0xaaffffff);

		double index = minIndex;

		float tickLen = getAxisTextSize();
		canvas.setNormalFont();
		canvas.setTextSize(tickLen);
		canvas.setTextColor(textColor);
	
		tickLen = canvas.measureText("0") / 2;

		// Category lines start at the bottom plus scrollOffset and climb one unitWidth per step;
		// indexes before the visible minimum are not skipped here.
		float yVal = (float) (plotRect.bottom + scrollOffset);
		while (true) {
			if (index > maxIndex)
				break;

			// 刻度
			canvas.drawLine(plotRect.left - tickLen, yVal, plotRect.left, yVal);
			// Each step draws a short tick left of the plot, a diagonal into the depth and a
			// horizontal line across the back wall.
			canvas.drawLine(plotRect.left, yVal, plotRect.left + tickSize, yVal
					- tickSize);
			canvas.drawLine(plotRect.left + tickSize, yVal - tickSize,
					plotRect.right, yVal - tickSize);

			yVal -= unitWidth;
			index += tickStep;
		}

	}


	@Override
	public final void drawXTicksAlt(ChartCanvas canvas) {
	}


	@Override
	public final void drawXLabels(ChartCanvas canvas) {

	}


	@Override
	public final void drawXLabelsCentered(ChartCanvas canvas) {
		
		if ( tickStep == 0 ) {
			return;
		}
		
		canvas.setPaintColor(axisColor & 0xaaffffff);

		double index = minIndex;

		float fontHeight = getAxisTextSize();
		canvas.setNormalFont();
		canvas.setTextSize(fontHeight);
		canvas.setTextColor(textColor);


		float pos = (float) (plotRect.bottom + scrollOffset);
		// Labels start 2 pixels inside the bounds, to the left of the plot.
		float labelX = this.bounds.left + 2;
		String label;


		while (true) {
			if (index > maxIndex) {
				break;
			}

			label = findLabel(index);

			if ( label != null ) {

				// The baseline sits half a unit above the band's lower edge, which centers the
				// text in its band.
				canvas.drawText(label, labelX, pos - unitWidth / 2);

			}


			pos -= unitWidth;
			index += tickStep;
		}


	}


	@Override
	public final void drawAxes(ChartCanvas canvas) {
		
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
		// The integer cast snaps the ends to whole intervals: max 47, interval 10 with roundUp
		// gives 4 + 1, so 50.
		v1 = (int) (v1 / tickInterval);
		v2 = (int) (v2 / tickInterval);
		if (roundUp && v2 >= 0) {
			v2 += 1;
		}
		// A negative minimum is pushed one interval further down: minValue -3 with interval 10
		// snaps to 0, then to -1, so scaleMin is -10.
		if (v1 < 0 || v1 == 0 && minValue < 0) {
			v1 -= 1;
		}
		v1 *= tickInterval;
		v2 *= tickInterval;
		this.scaleMin = v1;
		this.scaleMax = v2;

		double rowValue = scaleMin + tickInterval;
		float drawSpan =(float) ((v2 - v1) / tickInterval);
		if ( drawSpan == 0 ) {
			return;
		}
		
		// Value rows span the width less the left face's depth: width 300, tickSize 20 and 6 rows
		// give 280 / 6 ≈ 46.7 pixels each.
		float axisLength = plotRect.width() - tickSize;



		float realDrawSpan = axisLength / drawSpan;

		int bottom = plotRect.bottom;
		

		float fontHeight = getAxisTextSize();
		
		float xPos = plotRect.left;

		
		canvas.setNormalFont();
		canvas.setTextSize(fontHeight);
		canvas.setTextColor(textColor);
		
		fontHeight = 0 - canvas.getAscent();
		
		float tickLen = canvas.measureText("0") / 2;
		
		// 值的轴是竖着的!
		xPos += realDrawSpan;

		// Starting one row right of the left edge, each row value up to and including scaleMax
		// gets a tick under the floor, a diagonal and a vertical back-wall line up to the top.
		while (true) {

			if (rowValue > v2)
				break;

			// 刻度
			canvas.drawLine(xPos, bottom + tickLen, xPos, bottom);
			canvas.drawLine(xPos, bottom, xPos + tickSize, bottom - tickSize);
			canvas.drawLine(xPos + tickSize, bottom - tickSize,
					xPos + tickSize, plotRect.top);

			rowValue += tickInterval;
			xPos += realDrawSpan;

		}



	}


	@Override
	public final void drawYLabels(ChartCanvas canvas) {
		
		if ( tickStep == 0 ) {
			return;
		}
		
		canvas.setPaintColor(axisColor & 0xaaffffff);

		double v1 = minValue;
		double v2 = maxValue;
		v1 = (int) (v1 / tickInterval);
		v2 = (int) (v2 / tickInterval);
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
		float drawSpan =(float) ((v2 - v1) / tickInterval);
		if ( drawSpan == 0 ) {
			return;
		}
		
		float axisLength = plotRect.width() - tickSize;



		float realDrawSpan = axisLength / drawSpan;

		float yPos = plotRect.bottom;
		float xPos = plotRect.left;

		
		String valStr;		

		float fontHeight = getAxisTextSize();
		
		canvas.setNormalFont();
		canvas.setTextSize(fontHeight);
		canvas.setTextColor(textColor);
		
		float textOffset, textY, textWidth;
		
		valStr = formatValue(v1);
		textWidth = canvas.measureText(valStr);
		// The baseline is one ascent below the plot bottom, so the labels hang under the floor.
		textY = yPos - canvas.getAscent();

		// all labels are shifted by half the width of the first label
		textOffset = textWidth / 2;

		// The scaleMin label is centered under the left edge, and textOffset stays that label's
		// half-width for every later label.
		canvas.drawText(valStr, xPos - textOffset, textY);


		xPos += realDrawSpan;


		while (true) {

			if (rowValue > v2)
				break;
			
			// The vertical line is drawn only where the value is zero.
			if ( Math.abs(rowValue) < tickInterval / 2 ) {
				canvas.drawLine(xPos, plotRect.bottom, xPos, plotRect.top - tickSize);
			}

			valStr = formatValue(rowValue);

			canvas.drawText(valStr, xPos - textOffset, textY);

			xPos += realDrawSpan;
			rowValue += tickInterval;

		}


	}

	@Override
	protected final float getPlotHeight() {
		// Bars grow across, so their length comes from the width less the depth and one pixel.
		return this.plotRect.width() - tickSize - 1;
	}

	@Override
	protected final float getPlotWidth() {
		// Category bands stack upward, so their span is the height less the depth.
		return this.plotRect.height() - tickSize;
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

		// Five-sixths of each unit is split among the visible series with one-pixel gaps:
		// unitWidth 60 and 2 visible series give splitSize 5, colWidth 24 and offsets 5 and 30.
		float bottomGridWidth = unitWidth * 5 / 6;
		float splitSize = (unitWidth - bottomGridWidth) / 2;

		float colWidth = bottomGridWidth;

		if ( generalVisibleSeries > 1 ) {

			colWidth /= generalVisibleSeries;

		}
		colWidth -= 1;
		if ( colWidth < 0 ) {
			colWidth = 0;
		}

		float yOffset = 0;

		
		float barDepth = tickSize;
		
		// Unlike Column3DChartRenderer, dirty is not checked here.
		if ( stackedSeriesCount > 1 ) {

			// tickSize 20 shared by 4 reversed renderers gives a depth of 5 each, at offsetY 0, 5,
			// 10 and 15.
			barDepth /= stackedSeriesCount;
			
			reversed = true;

		}
		
		
		if ( barDepth < 1.0f ) {
			barDepth = 1.0f;
		}


		float xOffset = splitSize;



		for ( int i = 0; i < seriesCount; i++ ) {
			
			PlotDataSeries dataSeries = series.get(i);
			if ( dataSeries != null ) {
			
				SeriesRenderer renderer = dataSeries.getRenderer();

				if ( renderer != null ) {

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

		// Division only: tickSize 20 with 2 visible series becomes 10.
		scaleTickSize(generalVisibleSeries);

	}


	@Override
	public final void setBounds(Rect rect) {

		super.setBounds(rect);
		// height() is an int, so a 310-pixel plot gives a depth of 20; this undoes any earlier
		// shrink by layoutBars.
		tickSize = plotRect.height() / 15;
	}

}
