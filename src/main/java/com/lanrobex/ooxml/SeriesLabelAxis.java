/*
 * Draws only the first data series, through its own renderer, plus a legend that pairs each index
 * of that series holding a value with a color box and a label. measureLabels supplies the widest
 * label width, which drawLegend uses to size equal grid cells, and the cells fill rows left to
 * right inside the legend rectangle. No background or axes are drawn.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Rect;

public class SeriesLabelAxis extends ChartRenderer {

	
	@Override
	public final void draw(Canvas canvas) {
		// Wraps the platform Canvas and goes straight to the series, with no background or axis
		// steps.
		ChartCanvas chartCanvas = new ChartCanvas(canvas);
		drawAllSeries(chartCanvas);
	}
	
	@Override
	protected final void drawAllSeries(ChartCanvas canvas) {
		
		if ( canvas == null )
			throw new AssertionError();

		
		// Nothing is drawn without a first series that has a renderer.
		if ( series == null || series.size() == 0 ) {
			return;
		}
		
		
		// only for the first series
		PlotDataSeries dataSeries = series.get(0);
		if ( dataSeries == null ) {
			return;
		}
		
		SeriesRenderer renderer = dataSeries.getRenderer();
		
		if ( renderer == null )
			return;


		renderer.render(canvas);
	}

	
	@Override
	public final void drawBackground(ChartCanvas canvas) {


	}

	@Override
	public final void drawLegend(Canvas canvas, Rect rect, int pos) {
		
		// only for the first series
		PlotDataSeries dataSeries = null;
		if ( series != null && series.size() > 0 ) {
			dataSeries = series.get(0);
		}
		
		
		Rect colorRect = null;
		float maxWidth;
		float textHeight = 0;
		float startX = 0;
		float width = 0;
		float colorSize = 0;
		int maxCols = 0;
		int maxRows= 0;
		int labelCount = 0;
		int colorRow = 0;
		ChartCanvas chartCanvas = null;
		int colorCol = 0;
		double index = 0;
			
		
		
		if ( dataSeries != null ) {

			// Number of index steps, used to find the fewest columns that fit every label.
			labelCount = (int)((maxIndex - minIndex) / tickStep);
			
			chartCanvas = new ChartCanvas(canvas);
			
			float fontHeight = getLegendTextSize();
			chartCanvas.setNormalFont();
			chartCanvas.setTextSize(fontHeight);
			chartCanvas.setTextColor(textColor);
			
			
			// color unit box size
			colorSize = 0 - chartCanvas.getAscent();

			// color, offset, color, offset, width   for each label
			
			width = colorSize * 3;
			// Each cell is three box sizes plus the widest label: the box, half a box before the
			// text, and the remaining space to the next cell.
			width += measureLabels(chartCanvas, rect);
			
			maxWidth = rect.width();
			
			maxCols = (int)(maxWidth / width);
			
			textHeight = chartCanvas.textPaint.getFontSpacing();
			

			// Columns grow until the rows hold all labels: width 400 over 90-wide cells allows 4
			// columns; height 100 with 20-pixel lines gives 4 rows; 10 labels then need 3 columns,
			// since 4 × 2 = 8 < 10 and 4 × 3 = 12.
			if ( maxCols != 0 ) {

				maxRows = (int)(rect.height() / textHeight) - 1;

				int colCount = 1;
				

				
				for ( ; colCount < maxCols; ) {
					
					if ( maxRows * colCount >= labelCount ) {
						break;
					}
					
					colCount += 1;
				}
				
				maxCols = colCount;


				
				// the real width it takes
				startX = rect.left + ( rect.width() - maxCols * width );
				
				// The legend is right-aligned in rect and clamped at its left edge.
				if ( startX < rect.left ) {
					startX = rect.left;
				}
				
			} else {
				// When even one cell is too wide, a single column starts half a box in.
				maxCols = 1;
				startX = rect.left + (colorSize / 2);
			}
			colorRect = new Rect();
			index = minIndex;
			colorCol = 0;
			colorRow = 1;
			
		}

		
		String label;


		while (true) {
			if ((index > maxIndex)) {
				break;
			}
			
			if ( dataSeries == null || dataSeries.hasValueAt(index) == false ) {
				index += tickStep;
				continue;
			}
			
			label = findLabel(index);
			
			// A missing label falls back to the 1-based position from minIndex: index 4 with
			// minIndex 2 gives "3".
			if ( label == null ) {
				// insert dummy label here!
				label = Integer.toString((int)(index - minIndex + 1));
			}

			colorRect.left = (int) (colorCol * width + startX);
			colorRect.top = (int) (rect.top + textHeight / 2 + ((colorRow - 1) * textHeight));
			colorRect.bottom = (int) (colorRect.top + colorSize);
			colorRect.right = (int) (colorRect.left + colorSize);
			
			chartCanvas.fillRect(colorRect, dataSeries.getColorAt(index, this));


			
			float labelPos = colorRect.right + colorSize / 2;
			
			chartCanvas.drawTruncatedText(label, labelPos, colorRect.bottom, rect.right - labelPos);

			
			colorCol += 1;
			
			// After the last column the next box wraps to the start of a new row.
			if ( colorCol >= maxCols ) {
				colorCol = 0;
				colorRow += 1;
			}
			
			index += tickStep;

		}
		
		
		// colorRow ends one past the last used row whether or not that row is full, so the
		// background covers it.
		if ( colorCol < maxCols && colorCol > 0 ) {
			colorRow += 1;
		}
		
		// background for the legend
		Rect colorRect2 = new Rect();
		colorRect2.left = (int) (startX - colorSize / 2) - 1;
		colorRect2.top = rect.top - 1;
		colorRect2.right = (int)(colorRect2.left + (width * maxCols)) + 1;
		colorRect2.bottom = (int)(rect.top + (textHeight * colorRow)) + 1;

		// The background is filled only when it fits inside rect on the bottom and right.
		if ( colorRect2.bottom < rect.bottom
				 && colorRect2.right < rect.right ) {
			fillRect(chartCanvas, colorRect2);
		}
	}

	@Override
	public final float measureLabels(ChartCanvas canvas, Rect rect) {

		if ( series == null ) {
			// Without a first series the measured width is 1.
			return 1;
		}
		
		// only for the first series
		PlotDataSeries dataSeries = series.get(0);
		if ( dataSeries == null ) {
			return 1;
		}
		
		
		double index = minIndex;
		double max = maxIndex;

		String label;
		
		float endX = 0;
		float textWidth;


		while (true) {
			if ((index > max)) {
				break;
			}
			
			if ( dataSeries.hasValueAt(index) == false ) {
				index += tickStep;
				continue;
			}
			
			label = findLabel(index);
			
			if ( label == null ) {
				// insert dummy label here!
				label = Integer.toString((int)(index - minIndex + 1));
			}

			textWidth = canvas.measureText(label);
			if ( endX < textWidth ) {
				endX = textWidth;
			}
			
			// Scanning stops as soon as one label reaches the rect width, and that width is
			// returned.
			if ( endX >= rect.width() ) {
				break;
			}
			
			index += tickStep;
		}


		return endX;


	}




}
