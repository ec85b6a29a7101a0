/*
 * Carries the parsed parts of a chart, such as series, data labels, axes, bar settings, fill,
 * outline, title and a style index, as fields set once by ChartShapeBuilder.build. That build
 * first has the chart-base builder create the object through its build2, then copies each builder
 * field onto it. Getters return the stored objects as they are, so a list is null if the builder
 * never set it. createDefaultTicks turns the stored style index into a ThemeColorPalette.
 */
package com.lanrobex.ooxml;

import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartDateAxis;

import java.util.List;

import javax.annotation.Nullable;

public class ChartShape extends ChartBase {

	private ResourcePath plotArea;
	private IntProperty varyColors;
	private MappedColorScheme legendInfo;
	private ChartTitle title;
	private ChartData chartTitle;
	private PropertyBag chartType;
	private BarSettings barSettings;
    public List<CategoryAxisChart> series;
    public List<AlignedAxis> dataLabels;
	private Fill3 fill;
    private List<ChartDateAxis> dateAxes;
    private Fill3 outline;
    private SeriesStyles legend;
    public List<SeriesAxis> axes;

    public ChartShape(PresentationContext document, SequenceValue value, String name) {
		super(document, value, name);
	}

    public final List<CategoryAxisChart> getSeries() {
        return series;
    }

	public final List<AlignedAxis> getDataLabels() {
		return dataLabels;
	}

	public final PropertyBag getBarChart() {return chartType;}

	public final BarSettings getBarSettings() {return barSettings;}

	@Nullable
	public final Fill3 getFill() {
		return fill;
	}

	public final Fill3 getOutline() {
		return outline;
	}

    public final ChartData getChartTitle()  {return chartTitle;}

	/**
	 * Returns the style index set through withChartType, the same value createDefaultTicks reads.
	 */
	public final IntProperty getChartType() {
		return varyColors;
	}

    /**
     * A stored index of 5 yields a palette built from 5; when withChartType was never called the
     * index falls back to 2.
     */
    public final ColorProvider createDefaultTicks() {
        ColorProvider defaultColors;
        if (varyColors != null) {
            int chartColorStyleIdx = varyColors.getValue();
            defaultColors = new ThemeColorPalette(chartColorStyleIdx);
        } else {
            defaultColors = new ThemeColorPalette(2);
        }
        return defaultColors;
    }

    /**
     * Returns the legendInfo field, which ChartShapeBuilder.build copies from the builder.
     */
    public final MappedColorScheme getPlotArea() {
		return legendInfo;
	}

	@Nullable
	public final ChartTitle getLegend() {
		return title;
	}

    @Nullable
    public final SeriesStyles getDateAxes() {
        return legend;
    }

	/**
	 * Most fields are public and assigned directly by the parser; varyColors is private and
	 * reaches the chart only through withChartType.
	 */
	public static abstract class ChartShapeBuilder<T extends ChartShape> extends ChartBaseBuilder {

		public ResourcePath plotArea;
		private IntProperty varyColors;
		private MappedColorScheme legendInfo;
		public ChartTitle title;
        public PropertyBag chartType;
        public BarSettings barSettings;
        public List<CategoryAxisChart> series;
        public List<AlignedAxis> dataLabels;
		public Fill3 fill;
        private List<ChartDateAxis> dateAxes;
        public Fill3 outline;
        public ChartData chartTitle;
        public SeriesStyles legend;
        public List<SeriesAxis> axes;

        public ChartShapeBuilder(SequenceValue id, String name) {
            super(id, name);
        }

        public final ChartShapeBuilder<T> withChartType(IntProperty varyColors) {
			this.varyColors = varyColors;
			return this;
		}

        /**
         * Sends calls made through the base builder to build, so they get the fully populated
         * ChartShape; build in turn calls super.build2, which runs the base builder's own build2
         * and not this override, so there is no recursion.
         */
        @Override
        public final ChartBase build2(PresentationContext document) {
            return build(document);
        }

		public T build(PresentationContext document) {
			ChartShape result = (ChartShape) super.build2(document);
			result.plotArea = this.plotArea;
			result.varyColors = this.varyColors;
			result.legendInfo = this.legendInfo;
			result.title = this.title;
            // Lists are assigned by reference, so later changes to the builder's lists also show
            // in the built chart.
            result.series = this.series;
            result.dataLabels = this.dataLabels;
            result.dateAxes = this.dateAxes;
            result.axes = this.axes;
            result.chartType = this.chartType;
            result.barSettings = this.barSettings;
			result.fill = this.fill;
            result.outline = this.outline;
            result.chartTitle = this.chartTitle;
            result.legend = this.legend;
			return (T) result;
		}

	}

}
