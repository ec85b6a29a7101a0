/*
 * Draws a Bar3DChart with OpenGL ES and also serves as the layout and metrics source for its
 * camera controller. The constructor turns the overlap and gap width percentages into ratios and
 * counts the series and categories. onSurfaceChanged derives bar width, slot width and scene depth
 * from the surface size, sets a perspective projection whose clip planes bracket the scene, and
 * builds a new BarChart. onDrawFrame only clears and draws that BarChart, so it depends on
 * onSurfaceChanged having run first.
 */
package com.lanrobex.ooxml;

import android.opengl.GLU;

import javax.annotation.Nonnegative;
import javax.microedition.khronos.opengles.GL10;

public final class ChartGLRenderer extends GlChartRendererBase implements BarLayout, BarMetrics {
	public ChartGLRenderer(Bar3DChart chart, DrawSpec drawSpec) {
		super(chart);

		this.model = chart;
		this.camera = new CameraController(drawSpec, this, this);

		overlapRatio = (float)this.model.getOverlap() / 100.0f;
		gapRatio = (float)this.model.getGapWidth() / 100.0f;

		ChartData data = this.model.getChartTitle();
		seriesCount = data.series.size();
		categoryCount = data.getCategories().length;
	}

	@Override
	public final void onSurfaceCreated(GL10 gl) {
		gl.glClearColor(1.0f, 1.0f, 1.0f, 0.0f);

		gl.glShadeModel(GL10.GL_SMOOTH);

		gl.glClearDepthf(1.0f);

		gl.glDisable(GL10.GL_BLEND);

		gl.glEnable(GL10.GL_DEPTH_TEST);

		gl.glDepthFunc(GL10.GL_LEQUAL);

		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_DONT_CARE);
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		viewWidth = width;
		viewHeight = height;

		BarDirection direction = model.getDirection();
		BarGrouping grouping = model.getGrouping();
		canvasWidth = width;
		canvasHeight = height;

		if(direction == BarDirection.Column) {
			// This is float division: a column chart 800 pixels wide with 4 categories gives 200
			// per category.
			barWidth = canvasWidth / categoryCount;
		} else {
			barWidth = canvasHeight / categoryCount;
		}

		// Continuing with a gapRatio of 1.5, the standard and stacked groupings give 200 / 2.5 =
		// 80, while clustered with 2 series gives 200 / 3.5 ≈ 57.
		if(grouping == BarGrouping.Standard || grouping == BarGrouping.Stacked || grouping == BarGrouping.PercentStacked) {
			barWidth /= (gapRatio + 1.0f);
		} else {
			barWidth /= (gapRatio + seriesCount);
		}

		slotWidth = barWidth * scale;

		if(grouping == BarGrouping.Standard) {
			// Standard grouping places the series one behind another, so depth grows with the
			// series count: a slot of 80, 3 series and an overlap ratio of 1.5 give 80 × 3 × 2.5 =
			// 600.
			sceneDepth = slotWidth * seriesCount * (overlapRatio + 1.0f);
		} else {
			sceneDepth = slotWidth * (overlapRatio + 1.0f);
		}

		// Set viewport.
		gl.glViewport(0, 0, viewWidth, viewHeight);

		gl.glMatrixMode(GL10.GL_PROJECTION);

		gl.glLoadIdentity();

		final float centerX = this.viewWidth / 2.0f;
		final float centerY = this.viewHeight / 2.0f;
		// This is the eye distance at which half the view height fills half the vertical field of
		// view, so one unit on the plane z = 0 maps to one pixel. A height of 600 and a
		// fieldOfView of 15 give 300 / tan 7.5° ≈ 2279.
		final float fovY = (float)(centerY / Math.tan(Math.toRadians(fieldOfView / 2.0f)));

		// The near plane sits 10 units in front of z = 0, and the far plane sits 10 units beyond
		// the scene depth behind it.
		GLU.gluPerspective(gl, fieldOfView, canvasWidth / canvasHeight, fovY - 10.0f, fovY + sceneDepth + 10.0f);

		GLU.gluLookAt(gl, centerX, centerY, fovY, centerX, centerY, 0.0f, 0.0f, 1.0f, 0.0f);

		gl.glMatrixMode(GL10.GL_MODELVIEW);

		gl.glLoadIdentity();

		barChart = new BarChart(camera, model);
		barChart.init(gl);
	}

	@Override
	public final void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glClearDepthf(1.0f);

		gl.glLoadIdentity();

		barChart.draw(gl);

		gl.glDisable(GL10.GL_LIGHTING);
	}

	private BarChartContext camera;

	private BarChart barChart;

	private Bar3DChart model;
	private int viewWidth;
	private int viewHeight;

	private float canvasWidth;
	private float canvasHeight;
	private float sceneDepth;
	private float barWidth;
	private float slotWidth;

	private int categoryCount;
	private int seriesCount;

	private float overlapRatio;
	private float gapRatio;

	@Override
	@Nonnegative
	public final float getWidth() {
		return canvasWidth;
	}

	@Override
	@Nonnegative
	public final float getHeight() {
		return canvasHeight;
	}

	@Override
	@Nonnegative
	public final float getSceneDepth() {
		return sceneDepth;
	}

	@Override
	public final int getCategoryCount() {
		return categoryCount;
	}

	@Override
	public final int getSeriesCount() {
		return seriesCount;
	}

	@Override
	public final float getBarWidth() {
		return barWidth;
	}

	@Override
	public final float getSlotWidth() {
		return slotWidth;
	}

	@Override
	public final float getGapRatio() {
		return gapRatio;
	}

	@Override
	public final float getOverlapRatio() {
		return overlapRatio;
	}
}
