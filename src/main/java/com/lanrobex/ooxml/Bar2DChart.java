/*
 * A bar chart that adds gap width, overlap, two axis ids and links to a primary and a secondary
 * chart, which the nested Builder fills in after the base builder has made the object. The finders
 * scan the series and dataLabels lists for entries whose axis id equals either of the chart's ids.
 * The private id getters throw a RuntimeException when an id is unset, so a finder that reaches a
 * missing id fails instead of returning null.
 */
package com.lanrobex.ooxml;

import java.util.List;

import javax.annotation.Nullable;

public class Bar2DChart extends BarChartBase {
	public final int getGapWidth() {
		// An unset gap width reads as 150, and an unset overlap below reads as 0.
		return gapWidth == null ? 150 : gapWidth.getValue();
	}

	public final int getOverlap() {
		return overlap == null ? 0 : overlap.getValue();
	}

	private int getAxisId1() {
		if (axisId1 == null) throw new RuntimeException("Axis id can't be empty");
		return axisId1.getValue();
	}

	private int getAxisId2() {
		if (axisId2 == null) throw new RuntimeException("Axis id can't be empty");
		return axisId2.getValue();
	}

	// Returns the last entry whose axis id matches one of this chart's axis ids.
	@Nullable
	public final CategoryAxisChart findValueAxis() {
		List<CategoryAxisChart> series = this.series;
		CategoryAxisChart found = null;
		if (series != null) {
			for (CategoryAxisChart axis : series) {
				// There is no break, so a later match replaces an earlier one: entries with ids 5,
				// 7 and 5 and an axisId1 of 5 give the third entry. The second id is read only
				// when the first does not match.
				if (getAxisId1() == axis.getAxisId() || getAxisId2() == axis.getAxisId()) {
					found = axis;
				}
			}
		}
		return found;
	}

	@Nullable
	public final AlignedAxis findCategoryAxis() {
		List<AlignedAxis> axes = this.dataLabels;
		AlignedAxis found = null;
		if (axes != null) {
			for (AlignedAxis axis : axes) {
				if (getAxisId1() == axis.getAxisId() || getAxisId2() == axis.getAxisId()) {
					found = axis;
				}
			}
		}
		return found;
	}

	public static final class Builder extends BarChartBase.Builder {
		@Override
		protected final Shape create(PresentationContext context, SequenceValue parent, String shapeId) {
			return new Bar2DChart(context, parent, shapeId);
		}

		@Override
		public final BarChartBase createTyped(PresentationContext context) {
			// Going through buildBar2DChart makes the base class's final build() also copy this
			// builder's own fields.
			return buildBar2DChart(context);
		}

		public Builder(SequenceValue parent, String shapeId) {
			super(parent, shapeId);
		}

		public IntProperty gapWidth;
		public IntProperty overlap;
		public IntProperty axisId1;
		public IntProperty axisId2;

		private Bar2DChart primaryChart;
		private Bar2DChart secondaryChart;

		public final Builder withPrimaryChart(Bar2DChart primaryChart) {
			this.primaryChart = primaryChart;
			return this;
		}

		public final Builder withSecondaryChart(Bar2DChart secondaryChart) {
			this.secondaryChart = secondaryChart;
			return this;
		}

		public final Bar2DChart buildBar2DChart(PresentationContext context) {
			Bar2DChart chart = (Bar2DChart)super.createTyped(context);
			chart.gapWidth = gapWidth;
			chart.overlap = overlap;
			chart.axisId1 = axisId1;
			chart.axisId2 = axisId2;
			chart.primaryChart = primaryChart;
			chart.secondaryChart = secondaryChart;
			return chart;
		}
	}

    public final Bar2DChart getPrimaryChart() {
        return primaryChart;
    }

    public final Bar2DChart getSecondaryChart() {
        return secondaryChart;
    }

    private IntProperty gapWidth;
	private IntProperty overlap;
	private IntProperty axisId1;
	private IntProperty axisId2;

    private Bar2DChart primaryChart;
    private Bar2DChart secondaryChart;

	public Bar2DChart(PresentationContext context, SequenceValue parent, String shapeId) {
		super(context, parent, shapeId);
	}
}
