/*
 * Represents a chart series node that knows its x and y axis ids and links to a parent and a next
 * series. Lookups over the node's series and dataLabels collections pick the entry whose axis id
 * equals either of the series' axis ids, and both require those ids to be set. Instances are made
 * through Builder, whose public fields and parent/next setters are copied onto the node by
 * buildSeries after the base builder has created it.
 */
package com.lanrobex.ooxml;

import java.util.List;

import javax.annotation.Nullable;

public class ChartSeries
        extends ChartNode {
    public ChartSeries(PresentationContext context, SequenceValue sequenceValue, String name) {
        super(context, sequenceValue, name);
    }

    private int getXAxisId() {
        // Unlike AxisBinding.getId, a missing id is an error here rather than 0, so the lookups
        // below fail at once on a series without axes.
        if (this.xAxisId != null) {
            return this.xAxisId.getValue();
        }
        throw new RuntimeException("Axis id can't be empty");
    }

    private int getYAxisId() {
        if (this.yAxisId != null) {
            return this.yAxisId.getValue();
        }
        throw new RuntimeException("Axis id can't be empty");
    }

    public final ChartSeries getNext() {
        return this.next;
    }

    @Nullable
    public final CategoryAxisChart findSeriesOnAxis() {
        if (this.series == null) {
            return null;
        }
        CategoryAxisChart categoryAxisChart = null;
        for (CategoryAxisChart candidate : this.series) {
            // A candidate is skipped only when it matches neither id; for x 1 and y 2, candidates
            // 1, 3 and 2 leave 2 as the result.
            if (this.getXAxisId() != candidate.getAxisId() && this.getYAxisId() != candidate.getAxisId()) continue;
            categoryAxisChart = candidate;
        }
        return categoryAxisChart;
    }

    @Nullable
    public final AlignedAxis findLabelOnAxis() {
        if (this.dataLabels == null) {
            return null;
        }
        AlignedAxis alignedAxis = null;
        for (AlignedAxis candidate : this.dataLabels) {
            if (this.getXAxisId() != candidate.getAxisId() && this.getYAxisId() != candidate.getAxisId()) continue;
            alignedAxis = candidate;
        }
        return alignedAxis;
    }

    public final ChartSeries getParent() {
        return this.parent;
    }

    private boolean reversed;
    private IntProperty yAxisId;
    private IntProperty xAxisId;
    private IntProperty axisId;
    private boolean visible;
    private BooleanFlag maxValue;
    private BooleanFlag minValue;
    private Fill3 labelWidth;
    private ShapeDefaults labelStyle;
    private Fill3 fillWidth;
    private ShapeDefaults fillStyle;
    private ShapeDefaults strokeStyle;
    private Fill3 strokeWidth;
    private ChartSeries parent;
    private ChartSeries next;

    public static final class Builder
            extends ChartNode.NodeBuilder {
        /**
         * Supplies the instance type; the cast in buildSeries relies on super.build returning this
         * object.
         */
        @Override
        protected final Shape create(PresentationContext context, SequenceValue sequenceValue, String name) {
            return new ChartSeries(context, sequenceValue, name);
        }

        @Override
        public final ChartNode build(PresentationContext context) {
            return this.buildSeries(context);
        }

        public Builder(SequenceValue sequenceValue, String name) {
            super(sequenceValue, name);
        }

        /**
         * parent and next are private in the builder, so these chainable setters are the only way
         * to set them.
         */
        public final Builder setParent(ChartSeries chartSeries) {
            this.parent = chartSeries;
            return this;
        }

        public final Builder setNext(ChartSeries chartSeries) {
            this.next = chartSeries;
            return this;
        }

        /**
         * The cast holds only when super.build returns the object made by create. Every
         * builder field is copied, including parent and next, and object fields share references
         * rather than being cloned.
         */
        public final ChartSeries buildSeries(PresentationContext context) {
            ChartSeries chartSeries = (ChartSeries) super.build(context);
            chartSeries.visible = this.visible;
            chartSeries.strokeStyle = this.strokeStyle;
            chartSeries.strokeWidth = this.strokeWidth;
            chartSeries.reversed = this.reversed;
            chartSeries.axisId = this.axisId;
            chartSeries.labelStyle = this.labelStyle;
            chartSeries.labelWidth = this.labelWidth;
            chartSeries.fillStyle = this.fillStyle;
            chartSeries.fillWidth = this.fillWidth;
            chartSeries.minValue = this.minValue;
            chartSeries.maxValue = this.maxValue;
            chartSeries.xAxisId = this.xAxisId;
            chartSeries.yAxisId = this.yAxisId;
            chartSeries.parent = this.parent;
            chartSeries.next = this.next;
            return chartSeries;
        }

        public boolean reversed;
        public IntProperty yAxisId;
        public IntProperty xAxisId;
        public IntProperty axisId;
        public boolean visible;
        public BooleanFlag maxValue;
        public BooleanFlag minValue;
        public Fill3 labelWidth;
        public ShapeDefaults labelStyle;
        public Fill3 fillWidth;
        public ShapeDefaults fillStyle;
        public ShapeDefaults strokeStyle;
        public Fill3 strokeWidth;
        private ChartSeries parent;
        private ChartSeries next;
    }
}
