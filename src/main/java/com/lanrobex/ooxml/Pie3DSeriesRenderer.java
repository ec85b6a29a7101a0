/*
 * Draws the data as a tilted pie. One pass sums the absolute values at each x from min to max in
 * tickStep steps. A second pass turns each value into a slice, drawing a darkened side band where
 * the slice lies in the lower half of the oval and then its top face. Slices start at 270 degrees,
 * the top in Android's clockwise angles, and follow one another around. Series and overlay
 * rendering both ignore the series list and draw from the inherited data and style.
 */
package com.lanrobex.ooxml;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

public final class Pie3DSeriesRenderer extends SeriesRenderer {
	@Override
	public final float getDefaultGap() {
		return 1F;
	}

	@Override
	public final void renderSeries(ChartCanvas canvas, ArrayList<PlotDataSeries> graphicalObjects) {
		render(canvas);
	}

	@Override
	public final void renderOverlay(ChartCanvas canvas, ArrayList<PlotDataSeries> graphicalObjects) {
		render(canvas);
	}
	
	@Override
	public final void render(ChartCanvas canvas) {
		if(data == null || style == null) return;
		double min = data.getMinX();
		double max = data.getMaxX();
		double step = style.tickStep;
		double sum = 0;
		// Find the total.
		for(double i=min; i <= max; i+=step) {
			if(data.hasValueAt(i)) {
				double y = data.getValue(i);
				sum += y >= 0 ? y : -y;
			}
		}
		canvas.paint.setStrokeWidth(1);
		RectF pie = new RectF();
		RectF top = new RectF();
		RectF bottom = new RectF();
		float width = style.plotRect.width();
		if(width > style.plotRect.height()) {
			width = style.plotRect.height();
		}
		width /= 2;
		// The pie square has side min(plot width, plot height), centred vertically in the plot
		// area and horizontally in the whole bounds; width is now its radius.
		pie.top = style.plotRect.top + (style.plotRect.height()/2 - width);
		pie.left = style.bounds.left + (style.bounds.width()/2 - width);
		pie.right = pie.left + width * 2;
		pie.bottom = pie.top + width * 2;
		top.set(pie);
		// height is radius / 3: pie loses one height at the top and two at the bottom, becoming an
		// oval half as tall, and top is the same oval one height lower; e.g. radius 90 gives a 90
		// px tall face with the lower rim 30 px below it.
		float height = width * 2 / 3 / 2;
		pie.top += height;
		pie.bottom -= height * 2;
		top.top += height * 2;
		top.bottom -= height;
		bottom.set(pie);
		bottom.top -= 1;
		bottom.bottom -= 1;
		height++;
		final int BOTTOM = 180;
		final int RIGHT = 270;
		int startDeg = RIGHT;
		int endDeg;
		float separationLineGap = width / 2;
		int colorDarker;
		Path path = new Path();
		int accumulatedDeg = RIGHT;
		for(double i=min; i <= max; i+=step) {
			if(data.hasValueAt(i)) {
				double y = data.getValue(i);
				if(i == max) {
					// The last value ends at 630, which is 270 one turn later, when its rounded
					// end reaches 360, so the last slice closes the circle at its start; other
					// values round to whole degrees, e.g. 50 of a 200 total gives (18000 + 100) /
					// 200 = 90.
					endDeg = (int)(((y < 0 ? -y : y) * 360d + sum/2)/sum) + accumulatedDeg >= 360 ? RIGHT + 360 : RIGHT;
				} else {
					if(y < 0) {
						y = -y;
					}
					endDeg = (int)((y * 360d + sum/2)/sum) + accumulatedDeg;
				}
				int col = data.getColorAt(i, style);
				// Side of the slice is drawn with 70% of the slice color.
				int r = (col & 0xFF0000) >> 16;
				r = 70 * r / 100 & 0xFF;
				int g = (col & 0x00FF00) >> 8;
				g = 70 * g / 100 & 0xFF;
				int b = col & 0x0000FF;
				b = 70 * b / 100 & 0xFF;
				// Alpha is forced opaque, e.g. channels 255, 128 and 64 become 178, 89 and 44.
				colorDarker = 0xFF000000 | (r << 16) | (g << 8) | b;
				// A slice crossing 360 has its side drawn in two parts, up to 180 and from 0 to at
				// most 180, and its face drawn as two arcs, from its start to 360 and from 0 to
				// the remainder.
				if(endDeg >= 360) {
					int t = endDeg - 360;
					if(t > BOTTOM) {
						t = BOTTOM;
					}
					int d = BOTTOM;
					if(d > startDeg) {
						path.reset();
						path.arcTo(top, startDeg, d - startDeg);
						// Each side band follows the lower rim, rises by height, one pixel more
						// than the rim offset, and returns along the upper oval.
						path.rLineTo(0, -height);
						path.arcTo(bottom, d, startDeg - d);
						path.rLineTo(0, height);
						canvas.fillPath(path, colorDarker);
					}
					if(t > 0) {
						path.reset();
						path.arcTo(top, 0, t);
						path.rLineTo(0, -height);
						path.arcTo(bottom, t, -t);
						path.rLineTo(0, height);
						canvas.fillPath(path, colorDarker);
					}
					path.reset();
					// The oval is one radius tall, so top + width - width / 2 is its centre, the
					// apex of each face wedge.
					path.moveTo(pie.left + width, pie.top + width - separationLineGap);
					path.arcTo(pie, startDeg, 360 - startDeg);
					path.lineTo(pie.left + width, pie.top + width - separationLineGap);
					canvas.fillPath(path, col);
					endDeg -= 360;
					path.reset();
					path.moveTo(pie.left + width, pie.top + width - separationLineGap);
					path.arcTo(pie, 0, endDeg);
					path.lineTo(pie.left + width, pie.top + width - separationLineGap);
					canvas.fillPath(path, col);
				} else {
					int d = endDeg;
					// Only the part of the slice up to 180 degrees, in the lower half, gets a side
					// band.
					if(d > BOTTOM) {
						d = BOTTOM;
					}
					if(d > startDeg) {
						path.reset();
						path.arcTo(top, startDeg, d - startDeg);
						path.rLineTo(0, -height);
						path.arcTo(bottom, d, startDeg - d);
						path.rLineTo(0, height);
						canvas.fillPath(path, colorDarker);
					}
					path.reset();
					path.moveTo(pie.left + width, pie.top + width - separationLineGap);
					path.arcTo(pie, startDeg, endDeg - startDeg);
					path.lineTo(pie.left + width, pie.top + width - separationLineGap);
					canvas.fillPath(path, col);
				}
				startDeg = endDeg;
				accumulatedDeg = startDeg;
			}
		}
	}
}
