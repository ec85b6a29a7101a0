/*
 * Lays out and paints the parts of a chart: a background, a plot area, a title box and legend
 * entries. The layout methods turn fractional positions read from layout settings into pixel
 * rectangles by multiplying them by the view's scaled width and height. The draw methods only read
 * those rectangles and skip their part while a rectangle is still null, so layout has to run
 * before drawing. Every text measurement and text draw goes through the context's shared
 * TextMeasurer, which applyFontStyle reconfigures before each use. Fills come from an explicit
 * format when one exists, otherwise from a palette built from the chart type index.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import javax.annotation.Nullable;

public class LegendRenderer extends ShapeView<ChartShape> {

	/**
	 * Plot area rectangle from layoutBounds; drawBackground, drawPlotArea and applyStrokeStyle
	 * size their fills to it, and drawLegend uses it for fills when present.
	 */
	protected RectF bounds;

	/**
	 * Legend box from layoutLegendBounds; drawLegend draws nothing while it is null.
	 */
	protected RectF legendBounds;

	/**
	 * Title box from layoutTextBounds, read by drawTitle.
	 */
	protected RectF textBounds;

	/**
	 * Whole-view rectangle starting at the origin, set by layoutBounds.
	 */
	protected RectF backgroundBounds;

	protected Paint paint;

	public LegendRenderer(ChartContext context, SlideBase model, ChartShape shape, ChartListener parent) {
		super(context, model, shape, parent);
	}

	/**
	 * Computes the plot area from the shape's bar settings, keys 3001 to 3009, falling back to the
	 * shared defaults for the AxisSpec entries; when the settings are null, bounds keeps its
	 * previous value.
	 */
	public void layoutBounds() {
		float width = getScaledWidth();
		float height = getScaledHeight();
		backgroundBounds = new RectF(0, 0, width, height);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.rgb(0x86, 0x86, 0x86));
		LayoutSettings settings = shape.getBarSettings();
		if (settings != null) {
			AxisSpec valX = (AxisSpec) settings.get(3001);
			if (valX == null)
				valX = (AxisSpec) LayoutSettings.DEFAULTS.get(3001);
			AxisSpec valY = (AxisSpec) settings.get(3002);
			if (valY == null)
				valY = (AxisSpec) LayoutSettings.DEFAULTS.get(3002);
			AxisSpec valZ = (AxisSpec) settings.get(3003);
			if (valZ == null)
				valZ = (AxisSpec) LayoutSettings.DEFAULTS.get(3003);

			AxisSpec xPointAxis = (AxisSpec) settings.get(3004);
			if (xPointAxis == null)
				xPointAxis = (AxisSpec) LayoutSettings.DEFAULTS.get(3004);
			AxisSpec yPointAxis = (AxisSpec) settings.get(3005);
			if (yPointAxis == null)
				yPointAxis = (AxisSpec) LayoutSettings.DEFAULTS.get(3005);
			// The four spacing entries have no default fallback here and are read directly, so
			// they must be present whenever the settings are.
			AxisSpacing xStart = (AxisSpacing) settings.get(3006);
			AxisSpacing yStart = (AxisSpacing) settings.get(3007);
			AxisSpacing xEnd = (AxisSpacing) settings.get(3008);
			AxisSpacing yEnd = (AxisSpacing) settings.get(3009);
			// For width 400, xStart 0.1 and xEnd 0.5: left is 40, and right is 200 in Edge mode or
			// 40 + 200 = 240 in Factor mode.
			float left = xStart.getValue() * width;
			float top = yStart.getValue() * height;
			float right = 0;
			float bottom = 0;
			// Edge: the value is the far edge itself; Factor: it is measured from the start
			switch ((LayoutMode) yPointAxis.getValue()) {
			case Edge:
				bottom = yEnd.getValue() * height;
				break;
			case Factor:
				bottom = top + (yEnd.getValue() * height);
				break;
			}
			switch ((LayoutMode) xPointAxis.getValue()) {
			case Edge:
				right = xEnd.getValue() * width;
				break;
			case Factor:
				right = left + (xEnd.getValue() * width);
				break;
			}
			bounds = new RectF(left, top, right, bottom);
		}
	}

	/**
	 * Same fractional layout as layoutBounds, read from the legend font settings; legendBounds is
	 * left unchanged when the date axes or their font settings are null.
	 */
	public void layoutLegendBounds() {
		float width = getScaledWidth();
		float height = getScaledHeight();
		SeriesStyles dateAxes = shape.getDateAxes();
		if (dateAxes != null) {
			LabelPosition loc = dateAxes.getPosition();
			if (dateAxes.style != null)
				dateAxes.style.getValue();
			LayoutSettings legendFont = dateAxes.font;
			if (legendFont != null) {
				AxisSpec valX = (AxisSpec) legendFont.get(3001);
				if (valX == null)
					valX = (AxisSpec) LayoutSettings.DEFAULTS.get(3001);
				AxisSpec valY = (AxisSpec) legendFont.get(3002);
				if (valY == null)
					valY = (AxisSpec) LayoutSettings.DEFAULTS.get(3002);
				AxisSpec valZ = (AxisSpec) legendFont.get(3003);
				if (valZ == null)
					valZ = (AxisSpec) LayoutSettings.DEFAULTS.get(3003);

				AxisSpec xPointAxis = (AxisSpec) legendFont.get(3004);
				if (xPointAxis == null)
					xPointAxis = (AxisSpec) LayoutSettings.DEFAULTS.get(3004);
				AxisSpec yPointAxis = (AxisSpec) legendFont.get(3005);
				if (yPointAxis == null)
					yPointAxis = (AxisSpec) LayoutSettings.DEFAULTS.get(3005);
				AxisSpacing xStart = (AxisSpacing) legendFont.get(3006);
				AxisSpacing yStart = (AxisSpacing) legendFont.get(3007);
				AxisSpacing xEnd = (AxisSpacing) legendFont.get(3008);
				AxisSpacing yEnd = (AxisSpacing) legendFont.get(3009);
				float left = xStart.getValue() * width;
				float top = yStart.getValue() * height;
				float right = 0;
				float bottom = 0;
				switch ((LayoutMode) xPointAxis.getValue()) {
				case Edge:
					right = xEnd.getValue() * width;
					break;
				case Factor:
					right = left + (xEnd.getValue() * width);
					break;
				}
				switch ((LayoutMode) yPointAxis.getValue()) {
				case Edge:
					bottom = yEnd.getValue() * height;
					break;
				case Factor:
					bottom = top + (yEnd.getValue() * height);
					break;
				}
				legendBounds = new RectF(left, top, right, bottom);
			}
		}
	}

	/**
	 * Builds the title box; with title settings each spacing entry is optional, and without them
	 * the box is sized around the measured title text.
	 */
	protected final void layoutTextBounds() {
		if (shape != null) {
			if (shape.getLegend() != null) {
				float width = getScaledWidth();
				float height = getScaledHeight();
				ChartTitle chartTitle = shape.getLegend();
				LayoutSettings titleFont = chartTitle.titleStyle;
				if (titleFont != null) {
					AxisSpec valX = (AxisSpec) titleFont.get(3001);
					if (valX == null)
						valX = (AxisSpec) LayoutSettings.DEFAULTS.get(3001);
					AxisSpec valY = (AxisSpec) titleFont.get(3002);
					if (valY == null)
						valY = (AxisSpec) LayoutSettings.DEFAULTS.get(3002);
					AxisSpec valZ = (AxisSpec) titleFont.get(3003);
					if (valZ == null)
						valZ = (AxisSpec) LayoutSettings.DEFAULTS.get(3003);

					AxisSpec xPointAxis = (AxisSpec) titleFont.get(3004);
					if (xPointAxis == null)
						xPointAxis = (AxisSpec) LayoutSettings.DEFAULTS.get(3004);
					AxisSpec yPointAxis = (AxisSpec) titleFont.get(3005);
					if (yPointAxis == null)
						yPointAxis = (AxisSpec) LayoutSettings.DEFAULTS.get(3005);
					AxisSpacing xStart = (AxisSpacing) titleFont.get(3006);
					AxisSpacing yStart = (AxisSpacing) titleFont.get(3007);
					AxisSpacing xEnd = (AxisSpacing) titleFont.get(3008);
					AxisSpacing yEnd = (AxisSpacing) titleFont.get(3009);
					float left = 0;
					float top = 0;
					float right = 0;
					float bottom = 0;
					// A missing start entry leaves that edge at 0, and a missing end entry leaves
					// the far edge at 0.
					if (xStart != null)
						left = xStart.getValue() * width;
					if (yStart != null)
						top = yStart.getValue() * height;
					if (xPointAxis != null)
						switch ((LayoutMode) xPointAxis.getValue()) {
						case Edge:
							if (xEnd != null)
								right = xEnd.getValue() * width;
							break;
						case Factor:
							if (xEnd != null)
								right = left + (xEnd.getValue() * width);
							break;
					}
					else {
						// Reached only when no mode is found, not even in the defaults; the width
						// is then measured from the title text.
						applyFontStyle(chartTitle.titleLayout);
						String title = chartTitle.getTitle();
						float textWidth = getContext().getTextMeasurer().measureText(title);
						// Horizontal padding is 0.6% of the scaled width on each side: width 1000,
						// left 50 and text 200 give right = 200 + 12 + 50 = 262.
						right = textWidth + (getScaledWidth() * 0.006f * 2 + left);
					}
					if (yPointAxis != null)
						switch ((LayoutMode) yPointAxis.getValue()) {
						case Edge:
							if (yEnd != null)
								bottom = yEnd.getValue() * height;
							break;
						case Factor:
							if (yEnd != null)
								bottom = top + (yEnd.getValue() * height);
							break;
					}
					else {
						applyFontStyle(chartTitle.titleLayout);
						float textHeight = getContext().getTextMeasurer().getLineHeight();
						// Vertical padding is 2% of the scaled height above and below one line of
						// text.
						bottom = top + textHeight + getScaledHeight() * 0.02f * 2;
					}
					textBounds = new RectF(left, top, right, bottom);
				} else {
					// Without title settings the box is centred horizontally and starts 3% down:
					// width 1000 and text 200 give left 400 and right 400 + 12 + 200 = 612.
					applyFontStyle(chartTitle.titleLayout);
					String title = chartTitle.getTitle();
					float textWidth = getContext().getTextMeasurer().measureText(title);
					float textHeight = getContext().getTextMeasurer().getLineHeight();
					float left = (getScaledWidth() - textWidth) / 2;
					float top = getScaledHeight() * 0.03f;
					float right = left + getScaledWidth() * (0.006f) * 2 + textWidth;
					float bottom = top + textHeight + (getScaledHeight() * 0.02f) * 2;
					textBounds = new RectF(left, top, right, bottom);
				}
			}
		}
	}

	@Override
	public void onAttached() {
		super.onAttached();

	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	/**
	 * Requires both rectangles: the fill is computed for the plot area size but painted over the
	 * whole view; with no outline and no chart type a plain new Paint is used.
	 */
	public final void drawBackground(Canvas canvas) {
		if (backgroundBounds != null && bounds != null) {
			Paint paint = new Paint();
			Fill3 spPr = shape.getOutline();
			FillPainter fillPainter = new FillPainter();
			if (spPr == null) {
				IntProperty idx = shape.getChartType();
				if (idx != null) {
					ThemeColorPalette chartType = new ThemeColorPalette(idx.getValue());
					fillPainter.applyFillRef(paint, chartType.background(), style.getTheme(), getTextStyle(), bounds.width(), bounds.height(),
							style.resourceSource, getContext());
				}
			} else
				fillPainter.applyFill(paint, spPr, getTextStyle(), bounds.width(), bounds.height(), style.resourceSource, getContext());
			canvas.drawRect(backgroundBounds, paint);
		}
	}

	/**
	 * The text is placed inside the title box after the same 0.6% and 2% padding that
	 * layoutTextBounds added.
	 */
	public final void drawTitle(Canvas canvas) {
		if (textBounds != null) {
			ChartTitle chartTitle = shape.getLegend();
			applyFontStyle(chartTitle.titleLayout);
			// Canvas.drawText treats this y as the baseline, so the text sits above the padded top
			// edge rather than below it.
			canvas.drawText(chartTitle.getTitle(), textBounds.left + (getScaledWidth() * 0.006f), textBounds.top + (getScaledHeight() * 0.02f),
					getContext().getTextMeasurer().getPaint());
		}
	}

	/**
	 * Same fill choice as drawBackground, but taken from the shape's fill and painted only over
	 * the plot area.
	 */
	public void drawPlotArea(Canvas canvas) {
		if (bounds != null) {
			Paint paint = new Paint();
			FillPainter fillPainter = new FillPainter();
			Fill3 spPr = shape.getFill();
			if (spPr == null) {
				IntProperty idx =shape.getChartType();
				if (idx != null) {
					ThemeColorPalette chartType = new ThemeColorPalette(idx.getValue());
					fillPainter.applyFillRef(paint, chartType.background(), style.getTheme(), getTextStyle(), bounds.width(), bounds.height(),
							style.resourceSource, getContext());
				}
			} else
				fillPainter.applyFill(paint, spPr, getTextStyle(), bounds.width(), bounds.height(), style.resourceSource, getContext());
			canvas.drawRect(bounds, paint);
		}
	}

	/**
	 * Draws a coloured square and a label for each legend string, stacked vertically or laid out
	 * in a row depending on the legend position.
	 */
	public void drawLegend(Canvas canvas) {
		if (legendBounds != null) {
			if (shape != null)
				if (shape.getChartTitle() != null)
					if (shape.getChartTitle().getLabels() != null) {
						String legend[] = shape.getChartTitle().getLabels();
						Paint[] paints = new Paint[legend.length];
						ColorProvider chartType = null;
						IntProperty idx =shape.getChartType();
						if (idx != null)
							chartType = new ThemeColorPalette(idx.getValue());
						ChartData chartData = shape.getChartTitle();
						int entryCount = chartData.getSeriesCount();
						// Fills are sized to the plot area when it exists, otherwise to the legend
						// box.
						RectF fillBounds = bounds != null ? bounds : legendBounds;
						if (chartData.items != null && !chartData.items.isEmpty()) {
							for (int i = 0; i < chartData.items.size(); i++) {
								DataSeries dataEntry = ((DataSeries) chartData.items.get(i));
								int index = dataEntry.index;
								Fill3 spPr = dataEntry.format;
								// A series' own format wins; otherwise the palette colour is
								// chosen by the series index and series count; with neither, the
								// slot stays null and a plain Paint is put in its place when
								// drawing.
								if (spPr != null) {
									paints[i] = new Paint();
									FillPainter fillPainter = new FillPainter();
									LayoutContext textStyle = getTextStyle();
									fillPainter.applyFill(paints[i], spPr, textStyle, fillBounds.width(), fillBounds.height(), style.resourceSource, getContext());
								} else if (chartType != null) {
									paints[i] = new Paint();
									FillPainter fillPainter = new FillPainter();
									LayoutContext textStyle = getTextStyle();
									fillPainter.applyFillRef(paints[i], chartType.getSeriesColor(index, entryCount), style.getTheme(), textStyle, fillBounds.width(),
											fillBounds.height(), style.resourceSource, getContext());
								}
							}
							// Measures every label in its own font to find the tallest line, which
							// sets the swatch size for all entries.
							float maxHeight = 0.0f, maxWidth = 0.0f;

							for (int j = 0; j < legend.length; j++) {
								// applyFontStyle resets the shared measurer to defaults before
								// overlaying each entry's props, so one entry's style cannot carry
								// over to the next.
								applyFontStyle(shape.getDateAxes().findEntry(j));
								if (maxHeight < getContext().getTextMeasurer().getLineHeight())
									maxHeight = getContext().getTextMeasurer().getLineHeight();
								if (maxWidth < getContext().getTextMeasurer().measureText(legend[j]))
									maxWidth = getContext().getTextMeasurer().measureText(legend[j]);
							}
							// Swatches are squares half the tallest line height.
							float maxRectLen = maxHeight * 0.5f;
							LabelPosition loc = shape.getDateAxes().getPosition();
							switch (loc) {
							case Right:
							case Left:
							case TopRight:
								for (int j = 0; j < legend.length; j++) {
									// Rows start 4% of the height down and are 12% apart: for
									// height 500, entry 2 sits 20 + 120 = 140 below the legend
									// top.
									float left = legendBounds.left + (getScaledWidth() * 0.02f);
									float top = legendBounds.top + (getScaledHeight() * 0.04f) + getScaledHeight() * 0.12f * j;
									float len = maxRectLen;
									RectF legendRect = createRect(left, top, len);
									Paint legendPaint = paints[j];
									if (legendPaint == null)
										legendPaint = new Paint();
									canvas.drawRect(legendRect, legendPaint);
									applyFontStyle(shape.getDateAxes().findEntry(j));
									// The label starts after the swatch plus two 2% gaps; its
									// baseline is the swatch centre moved down by 5/3 of the font
									// descent.
									canvas.drawText(legend[j], legendBounds.left + maxRectLen + (getScaledWidth() * 0.02f) * 2, legendBounds.top
											+ (getScaledHeight() * 0.04f) + getScaledHeight() * 0.12f * j + maxRectLen / 2 + getContext().getTextMeasurer().getDescent()
											* 5.0f / 3.0f, getContext().getTextMeasurer().getPaint());
								}
								break;
							case Bottom:
							case Top:
								// Running total of the widths of the labels drawn so far, which
								// pushes each later entry to the right.
								float offset = 0;
								for (int j = 0; j < legend.length; j++) {
									applyFontStyle(shape.getDateAxes().findEntry(j));
									if (paints[j] == null)
										paints[j] = new Paint();
									// For width 1000, swatch 10, entry 1 and offset 50: left =
									// legend left + 76 + 20 + 50 + 10 = legend left + 156.
									float left = legendBounds.left + (getScaledWidth() * 0.038f) * (j + 1) + (getScaledWidth() * 0.02f) * j + offset + j
											* maxRectLen;
									float top = legendBounds.top + (getScaledHeight() * 0.03f);
									float len = maxRectLen;
									canvas.drawRect(createRect(left, top, len), paints[j]);
									canvas.drawText(
											legend[j],
											legendBounds.left + (getScaledWidth() * 0.038f) * (j + 1) + (getScaledWidth() * 0.02f) * j + offset + (j + 1)
													* maxRectLen + (getScaledWidth() * 0.02f),
											legendBounds.top + (getScaledHeight() * 0.03f) + maxRectLen / 2 + getContext().getTextMeasurer().getDescent() * 5.0f / 3.0f,
											getContext().getTextMeasurer().getPaint());
									// Other legend positions fall through the switch and draw no
									// entries.
									offset += getContext().getTextMeasurer().measureText(legend[j]);
								}
								break;
							}
						}
					}
		}
	}

	/**
	 * Uses the shape's plot area text style when present, otherwise the default text style.
	 */
	public final LayoutContext getTextStyle() {
		LayoutContext textStyle = shape.getPlotArea();
		if (textStyle == null)
			textStyle = style.getDefaultTextStyle();
		return textStyle;
	}

	/**
	 * Builds a single straight segment, narrowing the double coordinates to float.
	 */
	public static Path createLinePath(double x1, double y1, double x2, double y2) {
		Path path = new Path();
		path.moveTo((float) x1, (float) y1);
		path.lineTo((float) x2, (float) y2);
		return path;
	}

	/**
	 * Configures a stroke paint from the given properties; the colour step reads bounds, so
	 * layoutBounds must have set it first.
	 */
	public final void applyStrokeStyle(Paint paint, PropertyContext strokeProperties) {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		{
			LineStyles.CapType cap = strokeProperties.getFollowCharacter();
			if (cap != null) {
				Paint.Cap androidCap = null;
				// Only caps and joins that are present are applied; a value with no matching case
				// would pass null to the paint.
				switch (cap) {
				case Flat:
					androidCap = Paint.Cap.BUTT;
					break;
				case Round:
					androidCap = Paint.Cap.ROUND;
					break;
				case Square:
					androidCap = Paint.Cap.SQUARE;
					break;
				}
				paint.setStrokeCap(androidCap);
			}
		}
		{
			LineStyles.JoinType join = strokeProperties.getLevelAlignment();
			if (join != null) {
				Paint.Join androidJoin = null;
				switch (join) {
				case Round:
					androidJoin = Paint.Join.ROUND;
					break;
				case Miter:
					androidJoin = Paint.Join.MITER;
					break;
				case Bevel:
					androidJoin = Paint.Join.BEVEL;
					break;
				}
				paint.setStrokeJoin(androidJoin);
			}
		}
		{
			// The stored value is divided by 1000, so 8000 gives a miter limit of 8.
			float miter = strokeProperties.getRestartLevel() / 1000f;
			paint.setStrokeMiter(miter);
		}
		{
			float width = getContext().scaleLength(strokeProperties.getNumberKind());
			paint.setStrokeWidth(width);
		}
		// Patterns of the same class as the solid or no-dash constants add no path effect.
		if (strokeProperties.getListDefinition() != null && !(DashSpec.SOLID_DASH.getClass().isInstance(strokeProperties.getListDefinition()))
				&& !(DashSpec.NO_DASH.getClass().isInstance(strokeProperties.getListDefinition()))) {
			int dash[] = strokeProperties.getListDefinition().getPattern();
			float scale = getContext().scaleLength(strokeProperties.getNumberKind());
			float result[] = new float[dash.length];
			for (int i = 0; i != dash.length; i++) {
				// Dash lengths are scaled by the stroke width, so a 2 px line with pattern {3, 1}
				// gets dashes of {6, 2}.
				result[i] = dash[i] * scale;
			}
			paint.setPathEffect(new DashPathEffect(result, 0));
		}
		FillPainter fillPainter = new FillPainter();
		// Without its own fill, the stroke takes the palette background for the chart type, and if
		// there is no chart type the colour is left unchanged.
		if (strokeProperties.getListStyle() == null) {
			IntProperty idx =shape.getChartType();
			if (idx != null) {
				ThemeColorPalette chartType = new ThemeColorPalette(idx.getValue());
				fillPainter.applyFillRef(paint, chartType.background(), style.getTheme(), getTextStyle(), bounds.width(), bounds.height(),
						style.resourceSource, getContext());
			}
		} else
			fillPainter.applyFill(paint, strokeProperties.getListStyle(), getTextStyle(), bounds.width(), bounds.height(), style.resourceSource, getContext());
	}

	/**
	 * Resets the shared TextMeasurer to the default character properties and then, when props are
	 * given, overrides every field from them; null props leave only the defaults.
	 */
	public final void applyFontStyle(@Nullable CharProps charProps) {
		TextMeasurer measurer = getContext().getTextMeasurer();
		// The baseline is divided by 1000 and then by 100, so 30000 becomes 0.3.
		measurer.setBaseline((CharProps.DEFAULT_PROPS.getBaseline2() / 1000f) / 100);
		measurer.setBold(CharProps.DEFAULT_PROPS.isBold2());
		measurer.setCaps(CharProps.DEFAULT_PROPS.getCapsType2());
		measurer.setItalic(CharProps.DEFAULT_PROPS.isItalic2());
		measurer.setStrikeThrough(CharProps.DEFAULT_PROPS.getStrikeThroughType2());
		measurer.setFontColor(CharProps.DEFAULT_PROPS.getFontColor(getTextStyle()));
		measurer.setTextSize(getContext().scaleFontSize(CharProps.DEFAULT_PROPS.getFontSize2()));
		measurer.setUnderline(CharProps.DEFAULT_PROPS.getUnderlineType2());
		measurer.setTextColor(CharProps.DEFAULT_PROPS.getTextColor(getTextStyle()));
		if (charProps != null) {
			SpanPropertiesGetterBase properties = new CharPropsGetter(charProps);
			measurer.setBaseline((properties.getBaseline2() / 1000f) / 100);
			measurer.setBold(properties.isBold2());
			measurer.setCaps(properties.getCapsType2());
			measurer.setItalic(properties.isItalic2());
			measurer.setStrikeThrough(properties.getStrikeThroughType2());
			measurer.setFontColor(properties.getFontColor(getTextStyle()));
			measurer.setTextSize(getContext().scaleFontSize(properties.getFontSize2()));
			measurer.setUnderline(properties.getUnderlineType2());
			measurer.setTextColor(properties.getTextColor(getTextStyle()));
		}
	}

	/**
	 * Square with its top-left corner at the given point and side len.
	 */
	public static RectF createRect(float left, float top, float len) {
		return new RectF(left, top, left + len, top + len);
	}

}
