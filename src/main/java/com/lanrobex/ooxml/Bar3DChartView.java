/*
 * Renders a 3D bar chart as a view: it lays out title, legend and plot area, draws the plot with
 * an offscreen PixelRenderer into an int pixel array, and copies that array onto the canvas at the
 * plot area's top-left corner. layoutLegend stores the legend box in dataLabels and layoutPlotArea
 * reads it for several legend positions, so the constructor and relayout run title, legend and
 * plot area in that order. The width and height fields record the size the current pixels were
 * rendered at; draw compares them with the plot area and re-renders when they change or when no
 * pixels exist.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public final class Bar3DChartView
        extends GlChartView {
    /**
     * Layout must finish before the renderer is created, because the renderer is sized from the
     * plot area's width and height.
     */
    public Bar3DChartView(ChartContext context, SlideBase chartModel, ChartShape shape, ChartListener
        listener) {
        super(context, chartModel, shape, listener);
        RenderSettings settings = this.getRenderSettings();
        this.layoutTitle();
        this.layoutLegend();
        this.layoutPlotArea();
        this.width = this.computeWidth();
        this.height = this.computeHeight();
        // When PixelRenderer is unavailable, renderer stays null, renderBitmap never fills pixels,
        // and draw then skips the plot, decorations and title.
        if (PixelRenderer.isAvailable()) {
            try {
                this.renderer = new PixelRenderer(this.width, this.height);
                // this.chart is already set here, since field initializers run as soon as the
                // super constructor returns and before the rest of this body.
                this.renderer.initialize(new ChartGLRenderer(this.chart, settings));
            } catch (RenderException e) {
                Logger.warn(e);
            }
        }
        // Clearing the paint first leaves the color filter as its only setting when the pixel
        // array is drawn.
        this.paint.reset();
        // Swaps the red and blue channels of the rendered pixels.
        ColorMatrix matrix = new ColorMatrix(new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        this.paint.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * Measures every major tick label of the value axis and returns the widest plus a fixed pad;
     * layoutPlotArea uses the result as the plot area's left edge.
     */
    private float maxLabelWidth(Bar3DChart bar3DChart) {
        AxisScaler.ScaleResult scale = (AxisScaler.ScaleResult) bar3DChart.findValueAxis().calculateLabelAnchor(bar3DChart.getChartTitle());
        // The axis text style must be applied before measuring so the widths use the axis font.
        this.applyTextStyle(bar3DChart.findValueAxis().textProperties);
        List<Double> ticks = scale.majorTicks;
        float maxWidth = Float.MIN_VALUE;
        for (int index = 0; index < ticks.size(); index++) {
            double value = ticks.get(index).doubleValue();
            int intValue = (int) value;
            float labelWidth;
            // Whole values are measured without a decimal part, so 2.0 is measured as "2"; values
            // outside int range fail this test and take the decimal branch.
            if (value == intValue) {
                labelWidth = this.getRenderContext().getTextPainter().measureText(String.valueOf(intValue));
            } else {
                // new BigDecimal(double) keeps the exact binary value and RoundingMode.DOWN
                // truncates it to three places, so 0.1 is measured as "0.100" and 2.56789 as
                // "2.567".
                BigDecimal decimal = new BigDecimal(value);
                labelWidth = this.getRenderContext().getTextPainter().measureText(decimal.setScale(3, RoundingMode.DOWN).toString());
            }
            if (maxWidth < labelWidth) {
                maxWidth = labelWidth;
            }
        }
        // With no ticks the loop never runs and the result is Float.MIN_VALUE plus the 15 pad,
        // effectively 15.
        return maxWidth + 15.0f;
    }

    @Override
    public final void layoutPlotArea() {
        // When the model has bar settings the base class layout is used unchanged.
        if (this.model.getBarSettings() != null) {
            super.layoutPlotArea();
            return;
        }
        float chartWidth = this.getChartWidth();
        float chartHeight = this.getChartHeight();
        LayoutSettings.DEFAULTS.get(3001);
        LayoutSettings.DEFAULTS.get(3002);
        LayoutSettings.DEFAULTS.get(3003);
        AxisSpec axisSpec = (AxisSpec) LayoutSettings.DEFAULTS.get(3004);
        AxisSpec axisSpec2 = (AxisSpec) LayoutSettings.DEFAULTS.get(3005);
        AxisSpacing axisSpacing = (AxisSpacing) LayoutSettings.DEFAULTS.get(3008);
        AxisSpacing axisSpacing2 = (AxisSpacing) LayoutSettings.DEFAULTS.get(3009);
        Bar3DChart bar3DChart = (Bar3DChart) this.model;
        // Without date axes no dataLabels box is consulted; only the label width, a top margin of
        // 6% of the height and the two layout modes decide the rectangle.
        if (this.model.getDateAxes() == null) {
            float left = this.maxLabelWidth(bar3DChart);
            float top = this.getChartHeight() * 0.06f;
            float right;
            // Example: chartWidth 400, left 40 and spacing 0.8 give right 320 for Edge and 360 for
            // Factor.
            switch ((LayoutMode) axisSpec.getValue()) {
                case Edge: {
                    right = axisSpacing.getValue() * chartWidth;
                    break;
                }
                case Factor: {
                    right = left + axisSpacing.getValue() * chartWidth;
                    break;
                }
                default: {
                    right = 0.0f;
                    break;
                }
            }
            float bottom;
            switch ((LayoutMode) axisSpec2.getValue()) {
                case Edge: {
                    bottom = axisSpacing2.getValue() * chartHeight;
                    break;
                }
                case Factor: {
                    bottom = top + axisSpacing2.getValue() * chartHeight;
                    break;
                }
                default: {
                    bottom = 0.0f;
                    break;
                }
            }
            this.plotArea = new RectF(left, top, right, bottom);
            return;
        }
        // right starts at the full chart width, which the Bottom and Top cases keep.
        float right = chartWidth;
        float bottom;
        float top;
        float left;
        // Several cases place the plot beside the dataLabels box from layoutLegend, so
        // layoutLegend must have run for the current size first.
        switch (this.model.getDateAxes().getPosition()) {
            case Bottom: {
                left = this.maxLabelWidth(bar3DChart);
                // Example for chartHeight 300: top is 15 and bottom is 225, a plot 210 tall.
                top = chartHeight * 0.05f;
                bottom = chartHeight * 0.7f + top;
                break;
            }
            case TopRight: {
                left = this.maxLabelWidth(bar3DChart);
                // The plot stops 2.3% of the width left of the legend and starts 5% of the height
                // below it.
                right = this.dataLabels.left - chartWidth * 0.023f;
                top = this.dataLabels.bottom + 0.05f * chartHeight;
                bottom = chartHeight * 0.522f + top;
                break;
            }
            case Left: {
                // The plot starts 1.5% of the width past the legend's right edge, plus the
                // value-axis label width.
                left = this.dataLabels.right + this.getChartWidth() * 0.015f + this.maxLabelWidth(bar3DChart);
                switch ((LayoutMode) axisSpec.getValue()) {
                    case Edge: {
                        right = axisSpacing.getValue() * chartWidth;
                        break;
                    }
                    case Factor: {
                        right = left + axisSpacing.getValue() * chartWidth;
                        break;
                    }
                    default: {
                        right = 0.0f;
                        break;
                    }
                }
                top = this.getChartHeight() * 0.06f;
                switch ((LayoutMode) axisSpec2.getValue()) {
                    case Edge: {
                        bottom = axisSpacing2.getValue() * chartHeight;
                        break;
                    }
                    case Factor: {
                        bottom = top + axisSpacing2.getValue() * chartHeight;
                        break;
                    }
                    default: {
                        bottom = 0.0f;
                        break;
                    }
                }
                break;
            }
            case Right: {
                left = this.maxLabelWidth(bar3DChart);
                // Only the right edge is bound to the legend here; the bottom still follows the
                // vertical layout mode.
                right = this.dataLabels.left - this.getChartWidth() * 0.023f;
                top = this.getChartHeight() * 0.06f;
                switch ((LayoutMode) axisSpec2.getValue()) {
                    case Edge: {
                        bottom = axisSpacing2.getValue() * chartHeight;
                        break;
                    }
                    case Factor: {
                        bottom = top + axisSpacing2.getValue() * chartHeight;
                        break;
                    }
                    default: {
                        bottom = 0.0f;
                        break;
                    }
                }
                break;
            }
            case Top: {
                left = this.maxLabelWidth(bar3DChart);
                top = this.dataLabels.bottom + 0.05f * chartHeight;
                bottom = chartHeight * 0.7f + top;
                break;
            }
            // Any other position yields an empty rectangle, so computeWidth and computeHeight give
            // 0 and renderBitmap produces no pixels.
            default: {
                right = 0.0f;
                bottom = 0.0f;
                top = 0.0f;
                left = 0.0f;
                break;
            }
        }
        this.plotArea = new RectF(left, top, right, bottom);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        int newWidth = this.computeWidth();
        int newHeight = this.computeHeight();
        if (this.width != newWidth || this.height != newHeight) {
            this.width = newWidth;
            this.height = newHeight;
            // Because renderBitmap leaves pixels null on failure, the next draw retries through
            // the branch below.
            this.renderBitmap();
        } else if (this.pixels == null) {
            this.renderBitmap();
        }
        if (this.pixels != null) {
            canvas.save();
            try {
                // Moves the origin to the plot area's top-left so the bitmap lands inside the
                // plot.
                canvas.translate(this.plotArea.left, this.plotArea.top);
                // The rendered pixels are bottom-up, so flip vertically.
                canvas.scale(1.0f, -1.0f, 0.0f, (float)this.height / 2.0f);
                // With the pivot at height/2, height 200 maps row 0 to y 200, keeping the flipped
                // image within the plot area; a stride equal to the width reads the array as
                // tightly packed rows.
                canvas.drawBitmap(this.pixels, 0, newWidth, 0, 0, newWidth, newHeight, true, this.paint);
            }
            finally {
                canvas.restore();
            }
            // Decorations and the title are drawn after the bitmap so they lie on top of it, and
            // are skipped entirely while there are no pixels.
            this.drawDecorations(canvas);
            this.drawTitle(canvas);
        }
    }

    @Override
    public final void layoutLegend() {
        if (this.model != null && this.model.getDateAxes() != null) {
            if (this.model.getDateAxes().font != null) {
                super.layoutLegend();
                return;
            }
            if (this.model.getChartTitle() != null && this.model.getChartTitle().getLabels() != null) {
                String[] names = this.model.getChartTitle().getLabels();
                float maxTextHeight = 0.0f;
                float totalTextWidth = 0.0f;
                float maxTextWidth = 0.0f;
                for (int index = 0; index < names.length; ++index) {
                    // A per-entry style is applied before measuring that entry; an entry without
                    // its own style is measured in whatever style was last applied.
                    if (this.model.getDateAxes() != null && this.model.getDateAxes().findEntry(index) != null) {
                        this.applyTextStyle(this.model.getDateAxes().findEntry(index));
                    }
                    totalTextWidth += this.getRenderContext().getTextPainter().measureText(names[index]);
                    if (maxTextHeight < this.getRenderContext().getTextPainter().getTextHeight()) {
                        maxTextHeight = this.getRenderContext().getTextPainter().getTextHeight();
                    }
                    if (maxTextWidth < this.getRenderContext().getTextPainter().measureText(names[index])) {
                        maxTextWidth = this.getRenderContext().getTextPainter().measureText(names[index]);
                    }
                }
                // Half the tallest text height serves as a per-entry size term in every position
                // below.
                float halfHeight = maxTextHeight * 0.5f;
                switch (this.model.getDateAxes().getPosition()) {
                    case Bottom: {
                        float bottom = this.getChartHeight() - this.getChartHeight() * 0.035f;
                        // The box sits 3.5% of the height above the bottom edge and is half a text
                        // height plus 6% of the height tall.
                        float top = bottom - halfHeight - this.getChartHeight() * 0.03f * 2.0f;
                        // Example: chartWidth 500, two names, total text width 100 and halfHeight
                        // 6 give 57 + 20 + 100 + 12 = 189 wide, and left = (500 - 189) / 2 = 155.5
                        // centers it.
                        float legendWidth = this.getChartWidth() * 0.038f * (names.length + 1) + this.getChartWidth() * 0.02f * names.length + totalTextWidth + halfHeight * names.length;
                        float left = (this.getChartWidth() - legendWidth) / 2.0f;
                        this.dataLabels = new RectF(left, top, legendWidth + left, bottom);
                        return;
                    }
                    case Top: {
                        float top = this.getChartHeight() * 0.035f;
                        float bottom = top + halfHeight + this.getChartHeight() * 0.03f * 2.0f;
                        float legendWidth = this.getChartWidth() * 0.038f * (names.length + 1) + this.getChartWidth() * 0.02f * names.length + totalTextWidth + halfHeight * names.length;
                        float left = (this.getChartWidth() - legendWidth) / 2.0f;
                        this.dataLabels = new RectF(left, top, legendWidth + left, bottom);
                        return;
                    }
                    case TopRight: {
                        // The box is right-aligned with a 2% margin and as wide as the widest name
                        // plus half a text height and two 2% gaps; each name adds 8% of the height
                        // plus halfHeight to its height, starting 3.5% from the top.
                        float right = this.getChartWidth() - this.getChartWidth() * 0.02f;
                        float left = right - this.getChartWidth() * 0.02f - halfHeight - this.getChartWidth() * 0.02f - maxTextWidth;
                        float top = this.getChartHeight() * 0.035f;
                        float bottom = this.getChartHeight() * 0.08f * names.length + halfHeight * names.length + top;
                        this.dataLabels = new RectF(left, top, right, bottom);
                        return;
                    }
                    case Left: {
                        // Mirrors the Right layout against the left edge and centers the column
                        // vertically.
                        float left = this.getChartWidth() * 0.02f;
                        float right = this.getChartWidth() * 0.02f + left + halfHeight + this.getChartWidth() * 0.02f + maxTextWidth;
                        float legendHeight = this.getChartHeight() * 0.08f * names.length + halfHeight * names.length;
                        float top = (this.getChartHeight() - legendHeight) / 2.0f;
                        this.dataLabels = new RectF(left, top, right, legendHeight + top);
                        return;
                    }
                    case Right: {
                        float right = this.getChartWidth() - this.getChartWidth() * 0.02f;
                        float left = right - this.getChartWidth() * 0.02f - halfHeight - this.getChartWidth() * 0.02f - maxTextWidth;
                        float legendHeight = this.getChartHeight() * 0.08f * names.length + halfHeight * names.length;
                        float top = (this.getChartHeight() - legendHeight) / 2.0f;
                        this.dataLabels = new RectF(left, top, right, legendHeight + top);
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void relayout() {
        super.relayout();
        this.layoutTitle();
        this.layoutLegend();
        this.layoutPlotArea();
    }

    /**
     * Truncates to int, so a plot area 99.9 tall renders 99 rows.
     */
    private int computeHeight() {
        return (int)this.plotArea.height();
    }

    private int computeWidth() {
        return (int)this.plotArea.width();
    }

    /**
     * Drops the old pixels and asks the renderer for a fresh array at the current width and
     * height; with a zero size, a missing renderer or a RenderException, pixels stays null.
     */
    private void renderBitmap() {
        this.pixels = null;
        System.gc();
        if (this.width > 0 && this.height > 0 && this.renderer != null) {
            try {
                this.renderer.setSize(this.width, this.height);
                this.pixels = this.renderer.readPixels();
                return;
            }
            catch (RenderException renderException) {
                Logger.warn(renderException);
                return;
            }
        }
    }

    /**
     * Used only to draw the pixel array, carrying the filter set in the constructor.
     */
    private Paint paint = new Paint();
    /**
     * Renderer output at width by height, row-major; null before the first render and after a
     * failed one.
     */
    private int[] pixels;
    /**
     * Null when PixelRenderer is unavailable or its constructor threw.
     */
    private PixelRenderer renderer;
    /**
     * width and height hold the size pixels were last requested at, compared against the plot area
     * in draw.
     */
    private int width;
    private int height;
    /**
     * Set by field initialization before the constructor body runs and handed to ChartGLRenderer;
     * throws ClassCastException if model is not a Bar3DChart.
     */
    private Bar3DChart chart = (Bar3DChart) this.model;
}
