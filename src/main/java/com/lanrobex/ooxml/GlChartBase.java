package com.lanrobex.ooxml;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of the OpenGL chart drawers (BarChart): keeps the parent drawer and the chart data.
 * UNWRITTEN bodies are not written yet.
 */
public abstract class GlChartBase {
	protected final Camera2 camera;
	protected final ChartData chartData;

	protected GlChartBase(Camera2 camera, ChartData chartData) {
		this.camera = camera;
		this.chartData = chartData;
	}

	public void init(GL10 gl) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}

	public void draw(GL10 gl) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}

	public void update() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}

	protected abstract GlChartElement getChartElement();
}
