package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws a radar chart: the chart frame, title and legend, then one spoke per category from the
 * plot's centre and each series as a closed line in its style colour, its values scaled from the
 * centre (0) to the largest value of the chart at the rim.
 */
public class RadarView extends LegendRenderer {
	public RadarView(ChartContext context, SlideBase model, RadarModel shape, ChartListener listener) {
		super(context, model, shape, listener);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawBackground(canvas);
		drawPlotArea(canvas);
		drawLegend(canvas);
		drawTitle(canvas);
		ChartData data = shape.getChartTitle();
		int spokes = data == null ? 0 : data.getCategories().length;
		if (bounds == null || spokes == 0) {
			return;
		}
		double[][] values = data.getValues();
		double max = 0;
		for (double[] series : values) {
			for (double value : series) {
				max = Double.isNaN(value) ? max : Math.max(max, value);
			}
		}
		float cx = bounds.centerX(), cy = bounds.centerY(), r = Math.min(bounds.width(), bounds.height()) / 2;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xFFBFBFBF);
		for (int i = 0; i < spokes; i++) {
			canvas.drawLine(cx, cy, x(cx, r, i, spokes), y(cy, r, i, spokes), paint);
		}
		ColorProvider colors = shape.createDefaultTicks();
		for (int s = 0; s < values.length; s++) {
			Path path = new Path();
			for (int i = 0; i < spokes && i < values[s].length; i++) {
				float radius = max > 0 && !Double.isNaN(values[s][i]) ? (float) (r * values[s][i] / max) : 0;
				if (i == 0) {
					path.moveTo(x(cx, radius, i, spokes), y(cy, radius, i, spokes));
				} else {
					path.lineTo(x(cx, radius, i, spokes), y(cy, radius, i, spokes));
				}
			}
			path.close();
			Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
			new FillPainter().applyFillRef(line, colors.getSeriesColor(s, values.length), style.getTheme(), getTextStyle(),
					bounds.width(), bounds.height(), style.resourceSource, getContext());
			line.setStyle(Paint.Style.STROKE);
			line.setStrokeWidth(2);
			canvas.drawPath(path, line);
		}
	}

	/** Spoke i of n starts at the top and turns clockwise. */
	private static float x(float cx, float radius, int i, int n) {
		return cx + radius * (float) Math.sin(2 * Math.PI * i / n);
	}

	private static float y(float cy, float radius, int i, int n) {
		return cy - radius * (float) Math.cos(2 * Math.PI * i / n);
	}
}
