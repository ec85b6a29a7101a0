/*
 * Picks the view class for a shape by testing its runtime type in a fixed order, where the first
 * match wins. The order matters where types overlap: ShapeTree is tested before GroupShape, and
 * chart subtypes are tested before the generic LegendRenderer fallback. A shape that matches no
 * branch causes an IllegalStateException.
 */
package com.lanrobex.ooxml;

import javax.annotation.Nonnull;

public final class ShapeViewFactory {

    public static ShapeView<?> create(final ChartContext context, final SlideBase style,
                                      @Nonnull final Shape shape, final ChartListener action) {

        if (TextPropertiesContainer.class.isInstance(shape)) {
            final TextPropertiesContainer newShape = (TextPropertiesContainer) shape;

            // Text shapes whose layout has at least one entry get the laid-out view. A null
            // layout, null entries or an empty entry list all get the plain text view.
            if (newShape.getLayout() != null && newShape.getLayout().entries != null && newShape.getLayout().entries.size() > 0) {
                return new LaidOutTextShapeView(context, style, (TextPropertiesContainer) shape, action);
            } else {
                return new TextShapeView(context, style, (TextPropertiesContainer) shape, action);
            }

        } else if (AreaModel.class.isInstance(shape)) {
            return new AreaView(context, style, (AreaModel) shape, action);

        } else if (PictureShape.class.isInstance(shape)) {
            return new PictureShapeView(context, style, (PictureShape) shape, action);

        } else if (ShapeTree.class.isInstance(shape)) {
            // Unlike the other views, ShapeTreeView takes no listener, and the shape is passed as
            // a GroupShape.
            return new ShapeTreeView(context, style, (GroupShape) shape);
        } else if (GroupShape.class.isInstance(shape)) {
            return new GroupShapeView(context, style, (GroupShape) shape, action);

        } else if (ConnectorShape.class.isInstance(shape)) {
            return new ConnectorShapeView(context, style, (ConnectorShape) shape, action);

        } else if (TablePropertiesContainer.class.isInstance(shape)) {
            return new SlideTableView(context, style, (TablePropertiesContainer) shape,
                    action);
        } else if (ChartShape.class.isInstance(shape)) {

            // OfPieChart reaches its renderer only if none of the earlier chart types matched.
            if (Bar2DChart.class.isInstance(shape)) {
                return new CartesianChartRenderer(context, style, (Bar2DChart) shape, action);
            } else if (Bar3DChart.class.isInstance(shape)) {
                return new Bar3DChartView(context, style, (Bar3DChart) shape, action);
            } else if (ChartSeries.class.isInstance(shape)) {
                return new AxisRenderer(context, style, (ChartSeries) shape, action);
            } else if (ValueSeriesData.class.isInstance(shape)) {
                // PieChartView later casts its shape to ValueSeriesData, which this branch
                // guarantees.
                return new PieChartView(context, style, (ValueSeriesData) shape, action);
            } else if (RadarModel.class.isInstance(shape)) {
                return new RadarView(context, style, (RadarModel) shape, action);
            } else if (OfPieChart.class.isInstance(shape)) {
                return new PieBarChartRenderer(context, style, (OfPieChart) shape, action);
            }
            // Any chart shape that matches none of the subtype tests is drawn by LegendRenderer.
            return new LegendRenderer(context, style, (ChartShape) shape, action);
        } else if (ChartFrame.class.isInstance(shape)) {
            return new ChartFrame.View(context, style, (ChartFrame) shape, action);
        } else {
            throw new IllegalStateException("Uncompatible shape.");
        }

    }
}
