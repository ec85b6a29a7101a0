/*
 * Draws one series of a horizontal bar chart as pseudo-3D bars, reusing Bar3DRenderer's sumUpTo,
 * percentUpTo and isStackLeader. The category pixel from toPixelX becomes a bar's vertical band.
 * The value pixel from toPixelY becomes one horizontal end, and the coordinate from getZeroY the
 * other. Each bar is a front rectangle with a lightly darkened top face and a darker right face,
 * both reaching plusY up and to the right. In the stacked variants every bar gets a top face, but
 * only the stack leader's bar gets a right face.
 */
package com.lanrobex.ooxml;

import android.graphics.Path;
import android.graphics.Rect;

import java.util.ArrayList;

/**
 * The renderer for a 3D horizontal bar chart series.
 * 
 */
public final class HorizontalBar3DRenderer extends Bar3DRenderer {

	public HorizontalBar3DRenderer() {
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

		float baseOffset = style.getBaseOffset();
		// Same depth split as the vertical renderer: a baseOffset of 9 gives plusX 3 and plusY 6.
		int iPlusX = (int) (baseOffset / 3);
		float plusX = iPlusX;
		float plusY = baseOffset - plusX;

		Path path = new Path();

		for (double x = min; x <= max; x += step) {
			if (!data.hasValueAt(x)) {
				continue;
			}

			double y = data.getValue(x);

			float fx = style.toPixelX(x);
			// The band starts unitWidth beyond the category pixel, backs off by offsetX and
			// strokeWidth, and is pushed by plusX. With category pixel 100, unitWidth 30, offsetX
			// 5, strokeWidth 10 and plusX 3, top is 118 and bottom is 128.
			fx += style.unitWidth - offsetX;
			fx += plusX;
			fx -= strokeWidth;

			int top = (int) fx;
			// The horizontal extent runs from the value's pixel minus plusX to the zero coordinate
			// minus iPlusX. The swap below orders left and right for values on either side of
			// zero.
			int left = (int) (style.toPixelY(y) - plusX);
			int right = (int) style.getZeroY() - iPlusX;
			int bottom = (int) (fx + strokeWidth);

			frame.set(left, top, right, bottom);
			if (frame.left > frame.right) {
				int tmp = frame.right;
				frame.right = frame.left;
				frame.left = tmp;
			}

			canvas.fillRect(frame, color);

			{
				int c = ChartRenderer.darkenColorLightly(color);

				path.reset();
				path.moveTo(frame.left, frame.top);
				path.lineTo(frame.left + plusY, frame.top - plusY);
				path.lineTo(frame.right + plusY, frame.top - plusY);
				path.lineTo(frame.right, frame.top);
				path.lineTo(frame.left, frame.top);
				canvas.fillPath(path, c);
			}

			{
				int c = ChartRenderer.darkenColor(color);

				path.reset();
				path.moveTo(frame.right, frame.top);
				path.lineTo(frame.right + plusY, frame.top - plusY);
				path.lineTo(frame.right + plusY, frame.bottom - plusY);
				path.lineTo(frame.right, frame.bottom);
				path.lineTo(frame.right, frame.top);
				canvas.fillPath(path, c);
			}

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

		float baseOffset = style.getBaseOffset();
		int iPlusX = (int) (baseOffset / 3);
		float plusX = iPlusX;
		float plusY = baseOffset - plusX;

		Path path = new Path();

		for (double x = min; x <= max; x += step) {
			if (!data.hasValueAt(x)) {
				continue;
			}

			double y = sumUpTo(x, seriesOfChart, data);

			// fx takes the value's pixel and fy takes the category's pixel.
			float fx = style.toPixelY(y);
			float fy = style.toPixelX(x);
			int top = (int) (fx - plusX);
			int left = (int) (fy + gap + plusX);
			int bottom = (int) style.getZeroY() - iPlusX;
			int right = (int) (fy + gap + plusX + (unitWidth - 2 * gap));

			// Rect.set takes left, top, right, bottom. So top and bottom here become the
			// horizontal ends, and left and right become the vertical band; the swap orders the
			// horizontal ends.
			frame.set(top, left, bottom, right);
			if (frame.left > frame.right) {
				int tmp = frame.right;
				frame.right = frame.left;
				frame.left = tmp;
			}

			canvas.fillRect(frame, color);

			{
				int c = ChartRenderer.darkenColorLightly(color);

				path.reset();
				path.moveTo(frame.left, frame.top);
				path.lineTo(frame.left + plusY, frame.top - plusY);
				path.lineTo(frame.right + plusY, frame.top - plusY);
				path.lineTo(frame.right, frame.top);
				path.lineTo(frame.left, frame.top);
				canvas.fillPath(path, c);
			}

			// Only the last non-negative series at x gets the right-end face. Negative bars never
			// get one, because isStackLeader returns false for them.
			if (isStackLeader(x, seriesOfChart, data)) {
				int c = ChartRenderer.darkenColor(color);

				path.reset();
				path.moveTo(frame.right, frame.top);
				path.lineTo(frame.right + plusY, frame.top - plusY);
				path.lineTo(frame.right + plusY, frame.bottom - plusY);
				path.lineTo(frame.right, frame.bottom);
				path.lineTo(frame.right, frame.top);
				canvas.fillPath(path, c);
			}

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

		float baseOffset = style.getBaseOffset();
		int iPlusX = (int) (baseOffset / 3);
		float plusX = iPlusX;
		float plusY = baseOffset - plusX;

		Path path = new Path();

		for (double x = min; x <= max; x += step) {
			if (!data.hasValueAt(x)) {
				continue;
			}

			// Same layout as renderSeries, with the cumulative percentage from percentUpTo as the
			// value.
			double y = percentUpTo(x, seriesOfChart, data);

			float fx = style.toPixelY(y);
			float fy = style.toPixelX(x);
			int top = (int) (fx - plusX);
			int left = (int) (fy + gap + plusX);
			int bottom = (int) style.getZeroY() - iPlusX;
			int right = (int) (fy + gap + plusX + unitWidth - 2 * gap);

			frame.set(top, left, bottom, right);
			if (frame.left > frame.right) {
				int tmp = frame.right;
				frame.right = frame.left;
				frame.left = tmp;
			}

			canvas.fillRect(frame, color);

			{
				int c = ChartRenderer.darkenColorLightly(color);

				path.reset();
				path.moveTo(frame.left, frame.top);
				path.lineTo(frame.left + plusY, frame.top - plusY);
				path.lineTo(frame.right + plusY, frame.top - plusY);
				path.lineTo(frame.right, frame.top);
				path.lineTo(frame.left, frame.top);
				canvas.fillPath(path, c);
			}

			if (isStackLeader(x, seriesOfChart, data)) {
				int c = ChartRenderer.darkenColor(color);

				path.reset();
				path.moveTo(frame.right, frame.top);
				path.lineTo(frame.right + plusY, frame.top - plusY);
				path.lineTo(frame.right + plusY, frame.bottom - plusY);
				path.lineTo(frame.right, frame.bottom);
				path.lineTo(frame.right, frame.top);
				canvas.fillPath(path, c);
			}

		}
	}

	@Override
	public final float getDefaultGap() {
		if( style==null ) {
			return 2;
		} else {
			Rect r = style.plotRect;
			// Uses the plot height rather than its width, divided by 9 as an integer: a height of
			// 270 gives 30.
			return r.height()/9;
		}
	}
}
