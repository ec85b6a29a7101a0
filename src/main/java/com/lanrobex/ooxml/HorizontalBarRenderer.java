/*
 * Draws one series of a flat horizontal bar chart, reusing FlatBarRenderer's sumUpTo and
 * percentUpTo for the stacked and percentage layouts. The category pixel from toPixelX sets each
 * bar's vertical band. The value pixel from toPixelY sets one horizontal end, and the other end is
 * one pixel before the zero coordinate. Reversed left and right ends are swapped before filling.
 */
package com.lanrobex.ooxml;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * The renderer for a 2D horizontal bar chart series.
 * 
 */
public final class HorizontalBarRenderer extends FlatBarRenderer {

	public HorizontalBarRenderer() {
		visible = true;
	}

	@Override
	public final void render(ChartCanvas canvas) {
		if (data == null || style == null) {
			return;
		}

		double min = style.getVisibleMin();
		double max = style.getVisibleMax();
		double step = style.tickStep;

		Rect frame = new Rect();

		for (double x = min; x <= max; x += step) {
			if (!data.hasValueAt(x)) {
				continue;
			}

			double y = data.getValue(x);

			float fy = style.toPixelY(y);
			float fx = style.toPixelX(x);
			// Band placement: with category pixel 50, unitWidth 20, offsetX 4 and strokeWidth 6,
			// the bar covers 60 to 66 vertically.
			fx += style.unitWidth - offsetX;
			fx -= strokeWidth;

			int top = (int) fx;
			int left = (int) fy;
			int right = (int) style.getZeroY() - 1;
			int bottom = (int) (fx + strokeWidth);

			frame.set(left, top, right, bottom);
			if (frame.left > frame.right) {
				int tmp = frame.right;
				frame.right = frame.left;
				frame.left = tmp;
			}

			canvas.fillRect(frame, color);
		}
	}

	@Override
	public final void renderSeries(ChartCanvas canvas,
			ArrayList<PlotDataSeries> seriesOfChart) {
		if (data == null || style == null) {
			return;
		}

		double min = style.getVisibleMin();
		double max = style.getVisibleMax();
		double step = style.tickStep;

		Rect frame = new Rect();

		float unitWidth = style.unitWidth;
		float gap = unitWidth / 4;

		for (double x = min; x <= max; x += step) {
			if (!data.hasValueAt(x)) {
				continue;
			}

			double y = sumUpTo(x, seriesOfChart, data);

			float fx = style.toPixelY(y);
			float fy = style.toPixelX(x);
			int top = (int) fx;
			int left = (int) (fy + gap);
			int bottom = (int) style.getZeroY() - 1;
			int right = (int) (fy + gap + unitWidth - 2 * gap);

			// Arguments go in Rect order left, top, right, bottom. So the value and zero ends are
			// horizontal, and the band inset by gap, half of unitWidth tall, is vertical.
			frame.set(top, left, bottom, right);
			if (frame.left > frame.right) {
				int tmp = frame.right;
				frame.right = frame.left;
				frame.left = tmp;
			}

			canvas.fillRect(frame, color);
		}
	}

	@Override
	public final void renderOverlay(ChartCanvas canvas,
			ArrayList<PlotDataSeries> seriesOfChart) {
		if (data == null || style == null) {
			return;
		}

		double min = style.getVisibleMin();
		double max = style.getVisibleMax();
		double step = style.tickStep;

		Rect frame = new Rect();

		float unitWidth = style.unitWidth;
		float gap = unitWidth / 4;

		for (double x = min; x <= max; x += step) {
			if (!data.hasValueAt(x)) {
				continue;
			}

			double y = percentUpTo(x, seriesOfChart, data);
			float fx = style.toPixelY(y);
			float fy = style.toPixelX(x);
			int top = (int) fx;
			int left = (int) (fy + gap);
			int bottom = (int) style.getZeroY() - 1;
			int right = (int) (fy + gap + unitWidth - 2 * gap);

			frame.set(top, left, bottom, right);
			if (frame.left > frame.right) {
				int tmp = frame.right;
				frame.right = frame.left;
				frame.left = tmp;
			}

			canvas.fillRect(frame, color);
		}
	}

	@Override
	public final float getDefaultGap() {
		if( style==null ) {
			return 2;
		} else {
			Rect r = style.getBounds();
			// The bounds height is divided by 10 as an integer, then widened to float.
			return r.height()/10;
		}
	}

}
