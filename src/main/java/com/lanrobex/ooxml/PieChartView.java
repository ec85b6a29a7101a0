/*
 * Draws a pie chart on an Android Canvas from the first series of a chart shape. The constructor
 * and onAttached run the same layout chain: text bounds, legend bounds, plot bounds, then paints
 * and slice paths. The order matters because the plot layout reads legendBounds, and both paint
 * sizing and slice geometry read bounds. draw paints the base content, the legend, the title and
 * then each slice with the paint of the same index. The legend is measured in layoutLegendBounds
 * and measured again in drawLegend, with shared spacing fractions, so markers and captions line up
 * with the box.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

public final class PieChartView extends LegendRenderer {

    /**
     * One paint per category, index-aligned with slicePaths and with the legend markers.
     */
    private Paint[] paints;

    /**
     * One closed outline per category, rebuilt whenever the paints are rebuilt.
     */
    private Path[] slicePaths;

    public PieChartView(final ChartContext context, final SlideBase style,
                        final ChartShape shape,
                        final ChartListener scale) {
        super(context, style, shape, scale);
        // The layout chain must keep this order; see the overview.
        layoutTextBounds();
        layoutLegendBounds();
        layoutBounds();
        buildLayoutModeMap();
    }

    @Override
    public final void onAttached() {
        super.onAttached();
        // Layout is redone after attachment, so sizes that depend on the attached context are
        // refreshed.
        layoutTextBounds();
        layoutLegendBounds();
        layoutBounds();
        buildLayoutModeMap();
    }

    private void buildLayoutModeMap() {
        final List<AxisBinding> displayValues = this.buildPositionMap().points;
        // Paint count follows the category count, not the number of data points, so every category
        // gets a paint even without a point of its own.
        final Paint[] positions = new Paint[this.buildPositionMap().getCategories().length];
        // When present, this value seeds the theme palette used for categories that have no
        // explicit fill.
        IntProperty prop = this.shape.getChartType();
        ColorProvider colorProvider = null;
        if (prop != null) {
            colorProvider = new ThemeColorPalette(prop.getValue());
        }

        AxisBinding point;
        for (int i = 0; i < positions.length; i++) {
            positions[i] = new Paint();
            positions[i].setAntiAlias(true);
            Fill3 fill = null;
            // The range check allows fewer points than categories. The point itself is then looked
            // up by index rather than by list position.
            if (displayValues != null && i < displayValues.size()) {
                point = this.buildPositionMap().findPointByIndex(i);
                if (point != null) {
                    fill = point.lineStyle;
                }
            }
            FillPainter painter = new FillPainter();
            LayoutContext context = this.getTextStyle();
            if (fill != null) {
                // The fill is sized to the plot bounds, so gradients and pictures need
                // layoutBounds to have run first. A category with neither a fill nor a palette
                // keeps a plain anti-aliased paint.
                painter.applyFill(positions[i], fill, context, this.bounds.width(),
                        this.bounds.height(), this.style.documentContext, this.getContext());
            } else if (colorProvider != null) {
                // The palette gets the index and the total count, so a colour is chosen for
                // category i out of all positions.length categories.
                painter.applyFillRef(positions[i],
                        colorProvider.borderFill(i, positions.length),
                        this.style.getLayoutContext(), context, this.bounds.width(),
                        this.bounds.height(), this.style.documentContext, this.getContext());
            }

        }

        this.paints = positions;
        // Slice paths are built here, after the paints, so both arrays share the category count as
        // their length.
        this.slicePaths = this.buildSlicePaths();

    }


    @Override
    public final void layoutBounds() {

        // When bar settings are present, the base layout handles the plot area.
        if (this.shape.getBarSettings() != null) {
            super.layoutBounds();
        } else {

            // The plot is square: its side equals the vertical span from 5.4% to 94.6% of the
            // scaled height.
            float startX = 0, endX = 0, startY = 0, endY = 0;
            // Without a legend the square is centred horizontally. For a height of 500 and a width
            // of 800, startY is 27 and endY is 473. The side is 446, so startX is (800 - 446) / 2
            // = 177 and endX is 623.
            if (this.shape.getDateAxes() == null) {
                startY = this.getScaledHeight() * 0.054f;
                endY = this.getScaledHeight() * 0.946f;
                final float width = endY - startY;
                startX = (this.getScaledWidth() - width) / 2;
                endX = startX + width;
            } else {
                switch (this.shape.getDateAxes().getPosition()) {
                    case Left:
                        // The plot starts 8% of the width to the right of the legend and keeps the
                        // full 89.2%-of-height side.
                        startX = this.legendBounds.right + (0.08f * this.getScaledWidth());
                        endX = startX + (0.946f * this.getScaledHeight()
                                - 0.054f * this.getScaledHeight());
                        startY = 0.054f * this.getScaledHeight();
                        endY = 0.946f * this.getScaledHeight();
                        break;
                    // TopRight and Right both place the plot so it ends 8% of the width left of
                    // the legend.
                    case TopRight:
                    case Right:
                        startY = 0.054f * this.getScaledHeight();
                        endY = 0.946f * this.getScaledHeight();
                        endX = this.legendBounds.left - (0.08f * this.getScaledWidth());
                        startX = endX - (0.946f * this.getScaledHeight()
                                - 0.054f * this.getScaledHeight());
                        break;
                    case Top:
                        // With the legend on top, the plot starts below the legend, so the
                        // square's side shrinks by the legend height plus the gap.
                        startY = this.legendBounds.bottom + (0.054f * this.getScaledHeight());
                        endY = 0.946f * this.getScaledHeight();
                        final float width = endY - startY;
                        startX = (this.getScaledWidth() - width) / 2;
                        endX = startX + width;
                        break;
                    case Bottom:
                        // With the legend at the bottom, the square ends 5.4% of the height above
                        // the legend's top, and the side shrinks to match.
                        endY = this.legendBounds.top - (0.054f * this.getScaledHeight());
                        startY = 0.054f * this.getScaledHeight();
                        final float width2 = endY - startY;
                        startX = (this.getScaledWidth() - width2) / 2;
                        endX = startX + width2;
                        break;
                }

            }
            // Any legend position not listed leaves all four edges at 0, which gives an empty
            // rect.
            this.bounds = new RectF(startX, startY, endX, endY);
        }
    }

    @Override
    public final void layoutLegendBounds() {

        // Only Bottom and Top use startY; the other cases set top and bottom directly.
        float startY = 0;
        float top = 0;
        float bottom = 0;

        // With no legend, legendBounds is left as it was.
        if (this.shape.getDateAxes() != null) {
            // A manual legend layout is handled by the base class.
            if (this.shape.getDateAxes().manualLayout != null) {
                super.layoutLegendBounds();
            } else {
                // Labels come from the chart title's labels. Each label is measured in the font of
                // its own legend entry, so the widths reflect the entry styles.
                final String[] valueNames = this.shape.getChartTitle().getLabels();
                float chartTitleWidth = 0;
                float maxTitleHeight = 0;
                float maxCaptionWidthValue = 0;

                // One pass collects three values: the summed caption width for horizontal legends,
                // the tallest line height, and the widest caption for vertical legends.
                for (int i = 0; i < valueNames.length; i++) {
                    this.applyFontStyle(this.shape.getDateAxes().findEntry(i));
                    chartTitleWidth += this.getContext().getTextMeasurer().measureText(valueNames[i]);

                    if (maxTitleHeight < this.getContext().getTextMeasurer().getLineHeight()) {
                        maxTitleHeight = this.getContext().getTextMeasurer().getLineHeight();
                    }
                    if (maxCaptionWidthValue < this.getContext().getTextMeasurer().measureText(valueNames[i])) {
                        maxCaptionWidthValue = this.getContext().getTextMeasurer().measureText(valueNames[i]);
                    }
                }

                float startX = 0;
                float endX = 0;
                // Half the tallest line height is used as the square marker's side throughout the
                // legend.
                maxTitleHeight = maxTitleHeight * (0.5f);

                switch (this.shape.getDateAxes().getPosition()) {
                    case Bottom:
                        // The bottom legend sits 3.5% of the height above the bottom edge. Its
                        // height is one marker plus a 3% padding above and below.
                        startY = this.getScaledHeight() - this.getScaledHeight() * (0.035f);
                        top = startY - (maxTitleHeight) - (2 * (this.getScaledHeight() * (0.03f)));
                        bottom = startY;
                        // Horizontal legend width is n+1 gaps of 3.8% of the width, n gaps of 2%,
                        // all caption text and n markers. For a width of 1000, 2 labels with 200
                        // px of text and a marker of 10, that is 114 + 40 + 200 + 20 = 374. It is
                        // centred, so startX is 313.
                        final float legendWidth = (valueNames.length + 1)
                                * (this.getScaledWidth() * 0.038f)
                                + valueNames.length * (this.getScaledWidth() * (0.02f))
                                + chartTitleWidth + maxTitleHeight * valueNames.length;
                        startX = (this.getScaledWidth() - legendWidth) / 2;
                        endX = startX + legendWidth;
                        break;
                    case TopRight:
                        // The legend is right-aligned with a 2% margin. Its width is marker, two
                        // 2% gaps and the widest caption, and it grows downward from 3.5% of the
                        // height.
                        endX = this.getScaledWidth() - this.getScaledWidth() * (0.02f);
                        startX = endX - (this.getScaledWidth() * (0.02f)) - (maxTitleHeight) - (this.getScaledWidth() * (0.02f)) - maxCaptionWidthValue;
                        top = this.getScaledHeight() * (0.035f);
                        // Height per entry is 8% of the scaled height plus one marker.
                        bottom = this.getScaledHeight() * 0.08f * valueNames.length + maxTitleHeight * valueNames.length + top;


                        break;
                    case Left:
                        // A left legend has a 2% left margin and is centred vertically; Right
                        // mirrors it against the right edge.
                        startX = this.getScaledWidth() * (0.02f);
                        endX = startX + (this.getScaledWidth() * (0.02f)) + maxTitleHeight
                                + (this.getScaledWidth() * (0.02f)) + maxCaptionWidthValue;
                        final float height = this.getScaledHeight() * 0.08f * valueNames.length
                                + maxTitleHeight * valueNames.length;
                        top = (this.getScaledHeight() - height) / 2;
                        bottom = top + height;

                        break;
                    case Right:
                        endX = this.getScaledWidth() - this.getScaledWidth() * (0.02f);
                        startX = endX - (this.getScaledWidth() * (0.02f)) - (maxTitleHeight) - (this.getScaledWidth() * (0.02f)) - maxCaptionWidthValue;
                        final float height2 = this.getScaledHeight() * 0.08f * valueNames.length
                                + maxTitleHeight * valueNames.length;
                        top = (this.getScaledHeight() - height2) / 2;
                        bottom = top + height2;

                        break;
                    case Top:
                        startY = this.getScaledHeight() * (0.035f);
                        top = startY;
                        bottom = top + (maxTitleHeight) + 2 * (this.getScaledHeight() * (0.03f));
                        final float legendWidth2 = (valueNames.length + 1)
                                * (this.getScaledWidth() * 0.038f)
                                + valueNames.length * (this.getScaledWidth() * (0.02f)) + chartTitleWidth + maxTitleHeight * valueNames.length;
                        startX = (this.getScaledWidth() - legendWidth2) / 2;
                        endX = startX + legendWidth2;
                        break;
                    // An unlisted position returns before assigning, so legendBounds keeps its
                    // earlier value.
                    default:
                        return;
                }
                this.legendBounds = new RectF(startX, top, endX, bottom);
            }
        }
    }

    @Override
    public final void draw(final Canvas canvas) {
        super.draw(canvas);
        this.drawLegend(canvas);
        this.drawTitle(canvas);

        // Slices are drawn after the legend and title, so they paint over them. With no plot
        // bounds, nothing is drawn.
        if (this.bounds != null) {
            for (int idx = 0; idx < this.slicePaths.length; idx++) {
                canvas.drawPath(this.slicePaths[idx], this.paints[idx]);
            }
        }

    }

    @Override
    public final void drawLegend(final Canvas canvas) {
        // Nothing is drawn until layoutLegendBounds has produced a box.
        if (this.legendBounds != null) {
            // Captions here come from the pie series' categories, which also fix the paint count,
            // so paints[i] exists for every caption.
            final String[] valueNames = this.buildPositionMap().getCategories();
            int i = 0;

            // chartTitleWidth starts at 0 and grows while drawing, so each horizontal entry is
            // shifted by the width of the captions before it.
            float chartTitleWidth = 0;
            float maxTitleHeight = 0;
            float maxCaptionWidthValue = 0;

            // CAPTION
            for (i = 0; i < valueNames.length; i++) {
                // SetFontStyle
                this.applyFontStyle(this.shape.getDateAxes().findEntry(i));
                if (maxTitleHeight < this.getContext().getTextMeasurer().getLineHeight()) {
                    maxTitleHeight = this.getContext().getTextMeasurer().getLineHeight();
                }
                if (maxCaptionWidthValue < this.getContext().getTextMeasurer().measureText(valueNames[i])) {
                    maxCaptionWidthValue = this.getContext().getTextMeasurer().measureText(valueNames[i]);
                }
            }

            // Halved to the same marker side that layoutLegendBounds used.
            maxTitleHeight = maxTitleHeight * (0.5f);

            switch (this.shape.getDateAxes().getPosition()) {
                case Bottom:
                case Top:
                    // The horizontal layout repeats the width formula from layoutLegendBounds,
                    // taken up to entry i. Marker i sits at left + 3.8%w·(i+1) + 2%w·i + earlier
                    // caption widths + marker·i, 3% of the height below the top.
                    for (i = 0; i < valueNames.length; i++) {

                        // The font is set before both the marker and the caption, so the caption
                        // measures and draws in entry i's style.
                        this.applyFontStyle(this.shape.getDateAxes().findEntry(i));
                        // MARKER
                        canvas.drawRect(this.createRect(this.legendBounds.left
                                        + (this.getScaledWidth() * (0.038f)) * (i + 1) + (this.getScaledWidth() * (0.02f)) * i + chartTitleWidth + maxTitleHeight * i, this.legendBounds.top
                                        + (this.getScaledHeight() * (0.03f)), maxTitleHeight),
                                this.paints[i]);


                        // CAPTION
                        canvas.drawText(valueNames[i],
                                this.legendBounds.left + (this.getScaledWidth() * 0.038f) * (i + 1)
                                        + (this.getScaledWidth() * (0.02f)) * i + chartTitleWidth + (i + 1)
                                        * maxTitleHeight + (this.getScaledWidth() * (0.02f)), this.legendBounds.top
                                        + (this.getScaledHeight() * (0.03f)) + (maxTitleHeight / 2)
                                        + (this.getContext().getTextMeasurer().getDescent() * 5 / 3),
                                this.getContext().getTextMeasurer().getPaint());
                        // Added only after drawing entry i, so the caption width affects entry i+1
                        // onward, not entry i.
                        chartTitleWidth += this.getContext().getTextMeasurer().measureText(valueNames[i]);

                    }
                    break;
                case TopRight:
                case Left:
                case Right:

                    // Vertical layouts put one row every 12% of the height, starting 4% below the
                    // legend's top. The marker is inset 2% of the width, and the caption starts
                    // after the marker plus two 2% gaps. Its baseline is half a marker plus 5/3 of
                    // the font descent below the row top.
                    for (i = 0; i < valueNames.length; i++) {

                        // MARKER
                        canvas.drawRect(this.createRect(this.legendBounds.left
                                        + (this.getScaledWidth() * 0.02f), this.legendBounds.top
                                        + (this.getScaledHeight() * 0.04f)
                                        + (this.getScaledHeight() * 0.12f) * i, maxTitleHeight),
                                this.paints[i]);

                        // The font is applied after the marker, which only uses paints[i], and
                        // before the caption that needs it.
                        this.applyFontStyle(this.shape.getDateAxes().findEntry(i));
                        // CAPTION
                        canvas.drawText(
                                valueNames[i],
                                this.legendBounds.left + maxTitleHeight
                                        + (this.getScaledWidth() * 0.02f * 2),
                                this.legendBounds.top
                                        + (this.getScaledHeight() * 0.04f)
                                        + (this.getScaledHeight() * 0.12f) * i
                                        + (maxTitleHeight / 2)
                                        + (this.getContext().getTextMeasurer().getDescent() * 5 / 3),
                                this.getContext().getTextMeasurer().getPaint());
                    }
                    break;

            }

        }

    }

    /**
     * Every call re-reads the first series and casts it to PieSeriesData. A chart with no series,
     * or a non-pie first series, makes this throw.
     */
    private PieSeriesData buildPositionMap() {
        return ((PieSeriesData) this.shape.getChartTitle().series.get(0));
    }

    /**
     * Each slice is drawn as a wedge from the centre, shrunk by factor about the centre, and then
     * pushed out along the bisector of its angle. Angles follow the Path.arcTo convention: 0
     * points right and angles grow clockwise, because canvas y grows downward.
     */
    private Path[] buildSlicePaths() {
        final PieSeriesData series = this.buildPositionMap();
        // The shape's style value is added to 270, so an offset of 0 starts the first slice at
        // twelve o'clock.
        final int offset = ((ValueSeriesData) this.shape).getStyleValue();
        final int radiusPercent = series.getStyleValue();
        // Centre and radius come from the square plot bounds, so r equals half the side. A
        // 446-wide square gives r = 223.
        final float cx = (this.bounds.left + this.bounds.right) / 2;
        final float cy = (this.bounds.top + this.bounds.bottom) / 2;
        final float r = (this.bounds.width() + this.bounds.height()) / 4;

        // The radius percent sets both the shrink and the room left for explosion. 10 gives a
        // factor of 0.9, so innerRadu is 0.9·r.
        final float factor = 1.0f - radiusPercent / 100.0f;
        final float innerRadu = r * factor;

        // Paths are counted by category while values are indexed by the same i, so each category
        // needs a value.
        final Path[] result = new Path[this.buildPositionMap().getCategories().length];

        final float percent = radiusPercent / 100.0f;
        final double[] values = series.getValueArray();
        float[] startPoint = new float[2];

        // The total is used to turn each value into a share of 360°. A zero total makes every
        // angle NaN or infinite.
        double sum = 0;
        for (int i = 0; i < values.length; i++) {
            sum += values[i];
        }

        float startAngle = 0;
        float angle = 0;
        for (int i = 0; i < result.length; i++) {

            result[i] = new Path();
            // Values 1 and 3 give a sum of 4 and angles of 90 and 270.
            angle = (float) (values[i] / sum * 360);
            // Only the first slice computes its start angle and point. Later slices reuse the
            // angle and point left by the previous iteration. arcTo draws a straight line from the
            // current point out to the start of the arc on the bounds oval before it sweeps.
            if (i == 0) {
                result[i].moveTo(cx, cy);
                startAngle = (270 + offset) % 360;
                final float[] p = pointOnArc(cx, cy, innerRadu, startAngle);
                result[i].lineTo(p[0], p[1]);
                result[i].arcTo(this.bounds, startAngle, angle);
                result[i].lineTo(cx, cy);
            } else {
                result[i].moveTo(cx, cy);
                result[i].lineTo(startPoint[0], startPoint[1]);
                result[i].arcTo(this.bounds, startAngle, angle);
                result[i].lineTo(cx, cy);
            }

            // Explosion
            final AxisBinding point = series.findPointByIndex(i);

            final Path path = result[i];
            // The bisector of the slice is the direction in which it is exploded.
            final float direction = (startAngle + angle / 2) % 360;
            float offsetValue;

            // By default a slice shifts by percent·innerRadu. With r = 200 and a percent of 10,
            // innerRadu is 180 and the shift is 18.
            offsetValue = percent * innerRadu;

            // A data point for this index replaces the default, using its id as a percentage of
            // innerRadu.
            if (point != null) {
                offsetValue = (innerRadu) * (point.getId() / 100f);
            }

            final Matrix transform = new Matrix();
            final float[] delta = new float[2];
            // The four quadrant branches together give (offset·cos d, offset·sin d) for d in [0,
            // 360]. For d = 45 and an offset of 18, dx and dy are both about 12.73. A negative d
            // matches no branch and leaves the slice unshifted.
            if ((0 <= direction && direction < 90)) {
                delta[0] = (float) (offsetValue * Math.cos(Math.toRadians(direction)));
                delta[1] = (float) (offsetValue * Math.sin(Math
                        .toRadians(direction)));
            } else if (90 <= direction && direction < 180) {
                delta[0] = -(float) (offsetValue * Math.cos(Math
                        .toRadians(180 - direction)));
                delta[1] = (float) (offsetValue * Math.sin(Math
                        .toRadians(180 - direction)));
            } else if (180 <= direction && direction < 270) {
                delta[0] = -(float) (offsetValue * Math.cos(Math
                        .toRadians(direction - 180)));
                delta[1] = -(float) (offsetValue * Math.sin(Math
                        .toRadians(direction - 180)));
            } else if (270 <= direction && direction <= 360) {
                delta[0] = (float) (offsetValue * Math.cos(Math
                        .toRadians(360 - direction)));
                delta[1] = -(float) (offsetValue * Math.sin(Math
                        .toRadians(360 - direction)));
            }
            final float dx = delta[0];
            final float dy = delta[1];

            // Scaling happens first, about the centre, so the shrunken wedge still points from the
            // centre. The translation then moves it outward without changing its size.
            transform.setScale(factor, factor,
                    (this.bounds.left + this.bounds.right) / 2, (this.bounds.top + this.bounds.bottom) / 2);
            transform.postTranslate(dx, dy);
            path.transform(transform);


            // The next slice starts where this one ends, kept within [0, 360).
            startAngle = (startAngle + angle) % 360;
            // The next wedge's first line ends on the inner circle at the new start angle.
            startPoint = pointOnArc(cx, cy, innerRadu, startAngle);
        }

        return result;
    }

    /**
     * Returns (cx + r·cos a, cy + r·sin a) in canvas coordinates, worked out by quadrant from
     * reference angles. For a = 270, this gives the point directly above the centre.
     */
    private static float[] pointOnArc(final float cx, final float cy, final float radius,
                                      final float angle) {
        final float[] result = new float[2];
        if ((0 <= angle && angle < 90)) {
            result[0] = (float) (cx + radius * Math.cos(Math.toRadians(angle)));
            result[1] = (float) (cy + radius * Math.sin(Math.toRadians(angle)));
        } else if (90 <= angle && angle < 180) {
            result[0] = (float) (cx - radius
                    * Math.cos(Math.toRadians(180 - angle)));
            result[1] = (float) (cy + radius
                    * Math.sin(Math.toRadians(180 - angle)));
        } else if (180 <= angle && angle < 270) {
            result[0] = (float) (cx - radius
                    * Math.cos(Math.toRadians(angle - 180)));
            result[1] = (float) (cy - radius
                    * Math.sin(Math.toRadians(angle - 180)));
        } else if (270 <= angle && angle <= 360) {
            result[0] = (float) (cx + radius
                    * Math.cos(Math.toRadians(360 - angle)));
            result[1] = (float) (cy - radius
                    * Math.sin(Math.toRadians(360 - angle)));
        }

        // An angle outside [0, 360] matches no branch and yields (0, 0).
        return result;
    }


}
