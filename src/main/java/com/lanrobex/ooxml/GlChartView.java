package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Base of a chart view that lays out its own plot and legend rectangles (plotArea, dataLabels)
 * on top of the legend renderer's title, legend and background drawing.
 */
public abstract class GlChartView extends LegendRenderer {
	protected final ChartShape model;
	protected RectF plotArea;
	protected RectF dataLabels;

	public GlChartView(ChartContext context, SlideBase style, ChartShape shape, ChartListener listener) {
		super(context, style, shape, listener);
		this.model = shape;
	}

	/** What the chart's OpenGL drawing draws with: this view's theme, text colours, units and series colours. */
	protected final RenderSettings getRenderSettings() {
		RenderSettings settings = new RenderSettings(null, null);
		settings.styleRef = getContext().getStyleRef();
		settings.layoutContext = getTextStyle();
		settings.units = getContext();
		settings.colors = model.createDefaultTicks();
		return settings;
	}

	protected final ChartContext getRenderContext() {
		return getContext();
	}

	protected final float getChartWidth() {
		return getScaledWidth();
	}

	protected final float getChartHeight() {
		return getScaledHeight();
	}

	protected final void applyTextStyle(CharProps props) {
		applyFontStyle(props);
	}

	public void layoutTitle() {
		layoutTextBounds();
	}

	public void layoutLegend() {
		layoutLegendBounds();
		dataLabels = legendBounds;
	}

	public void layoutPlotArea() {
		layoutBounds();
		plotArea = bounds;
	}

	public void relayout() {
		updateTransform();
		layoutBackground();
	}

	private void layoutBackground() {
		backgroundBounds = new RectF(0, 0, getScaledWidth(), getScaledHeight());
	}

	/** Background and legend, drawn in the rectangles this view laid out. */
	protected final void drawDecorations(Canvas canvas) {
		bounds = plotArea;
		legendBounds = dataLabels;
		drawBackground(canvas);
		drawLegend(canvas);
	}
}
