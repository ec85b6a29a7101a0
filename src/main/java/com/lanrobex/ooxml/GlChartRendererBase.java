/*
 * Reads rendering settings from the chart's property bag into protected fields. It uses 15, 20, 30
 * and a scale of 1.0 when the bag or a key is missing, stores scale as a percentage over 100, and
 * then halves the field of view, so the default ends up as 15.
 */
package com.lanrobex.ooxml;

public abstract class GlChartRendererBase implements GlFrameRenderer {
	public GlChartRendererBase(ChartShape barChart) {
		PropertyBag style = barChart.getBarChart();
		if(style == null) {
			minBarWidth = 15;
			minBarSpacing = 20;
			fieldOfView = 30;
			scale = 1.0f;
		} else {
			minBarWidth = style.getInt(3401, 15) * 1.0f;
			minBarSpacing = style.getInt(3403, 20) * 1.0f;
			fieldOfView = style.getInt(3406, 30) * 1.0f;
			// A stored value of 150 gives a scale of 1.5.
			scale = style.getInt(3404, 100) / 100.0f;
		}

		// Normalize field of view.
		fieldOfView /= 2.0f;
	}

	protected float minBarWidth;
	protected float minBarSpacing;
	protected float fieldOfView;
	protected float scale;
}
