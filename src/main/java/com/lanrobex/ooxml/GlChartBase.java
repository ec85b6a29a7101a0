package com.lanrobex.ooxml;

import java.nio.FloatBuffer;
import javax.microedition.khronos.opengles.GL10;

/**
 * Base of the OpenGL chart drawers (BarChart): keeps the camera and the chart data, and draws the
 * walls the chart stands in, a floor and a back wall over the plot's width, height and depth.
 */
public abstract class GlChartBase {
	protected final BarChartContext camera;
	protected final ChartData chartData;
	private FloatBuffer walls;

	protected GlChartBase(BarChartContext camera, ChartData chartData) {
		this.camera = camera;
		this.chartData = chartData;
	}

	public void init(GL10 gl) {
		update();
	}

	public void draw(GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, walls);
		gl.glColor4f(0.85f, 0.85f, 0.85f, 1f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
		gl.glColor4f(0.93f, 0.93f, 0.93f, 1f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 4, 4);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	/** Builds the walls again for the current plot size. */
	public void update() {
		float w = camera.getMetrics().getWidth();
		float h = camera.getMetrics().getHeight();
		float d = -camera.getLayout().getSceneDepth();
		walls = GlShape.createFloatBuffer(new float[] {0, 0, 0, w, 0, 0, w, 0, d, 0, 0, d, 0, 0, d, w, 0, d, w, h, d, 0, h, d});
	}

	protected abstract GlChartElement getChartElement();
}
