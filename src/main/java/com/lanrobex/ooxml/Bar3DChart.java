/*
 * A 3D bar chart that adds gap width, overlap, bar shape and up to three axis ids, which the
 * nested Builder fills in after the base builder has made the object. An unset gap width or
 * overlap reads as 150, and an unset shape reads as Box. Three finders scan the series, dataLabels
 * and axes lists and return the last entry whose axis id equals the first, the second or, when
 * present, the third id. They return null when the list is null or nothing matches.
 */
package com.lanrobex.ooxml;

import java.util.List;

import javax.annotation.Nullable;

public class Bar3DChart extends BarChartBase {
	public final int getGapWidth() {
		return gapWidth != null ? gapWidth.getValue() : 150;
	}

	public final int getOverlap() {
		// Unlike the 2D chart's 0, overlap defaults to 150 here, which the renderer turns into a
		// ratio of 1.5.
		return overlap != null ? overlap.getValue() : 150;
	}

	public enum BarShape {
		Cone,
		ConeToMax,
		Box,
		Cylinder,
		Pyramid,
		PyramidToMaximum;
	}

	public final BarShape getShape() {
		return shape == null ? BarShape.Box : shape.getValue();
	}

	// Each finder returns the last entry whose axis id matches one of this chart's axis ids.
	@Nullable
	public final CategoryAxisChart findValueAxis() {
		List<CategoryAxisChart> series = this.series;
		CategoryAxisChart found = null;
		if (series != null) {
			for (CategoryAxisChart axis : series) {
				// axisId1 and axisId2 are read without a null check, so either one being null
				// throws a NullPointerException once the list has an entry and that id is reached.
				// Only axisId3 is optional.
				if (axisId1.getValue() == axis.getAxisId() || axisId2.getValue() == axis.getAxisId()
						|| (axisId3 != null && axisId3.getValue() == axis.getAxisId())) {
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
				if (axisId1.getValue() == axis.getAxisId() || axisId2.getValue() == axis.getAxisId()
						|| (axisId3 != null && axisId3.getValue() == axis.getAxisId())) {
					found = axis;
				}
			}
		}
		return found;
	}

	@Nullable
	public final SeriesAxis findSeriesAxis() {
		List<SeriesAxis> axes = this.axes;
		SeriesAxis found = null;
		if (axes != null) {
			for (SeriesAxis axis : axes) {
				if (axisId1.getValue() == axis.getAxisId() || axisId2.getValue() == axis.getAxisId()
						|| (axisId3 != null && axisId3.getValue() == axis.getAxisId())) {
					found = axis;
				}
			}
		}
		return found;
	}

	private IntProperty gapWidth;
	private IntProperty overlap;
	private AxisSpec<BarShape> shape;
	private IntProperty axisId1;
	private IntProperty axisId2;
	private IntProperty axisId3;

	public static final class Builder extends BarChartBase.Builder {
		public IntProperty gapWidth;
		public IntProperty overlap;
		public AxisSpec<BarShape> shape;
		public IntProperty axisId1;
		public IntProperty axisId2;
		public IntProperty axisId3;

		@Override
		protected final Shape create(PresentationContext context, SequenceValue parent, String shapeId) {
			return new Bar3DChart(context, parent, shapeId);
		}

		@Override
		public final BarChartBase createTyped(PresentationContext context) {
			return buildBar3DChart(context);
		}

		public Builder(SequenceValue parent, String shapeId) {
			super(parent, shapeId);
		}

		public final Bar3DChart buildBar3DChart(PresentationContext context) {
			// The base builder fills in direction, grouping and layout first. This method then
			// assigns the 3D fields by reference, so the chart shares these property objects with
			// the builder.
			Bar3DChart chart = (Bar3DChart)super.createTyped(context);
			chart.gapWidth = gapWidth;
			chart.overlap = overlap;
			chart.shape = shape;
			chart.axisId1 = axisId1;
			chart.axisId2 = axisId2;
			chart.axisId3 = axisId3;
			return chart;
		}
	}

	public Bar3DChart(PresentationContext context, SequenceValue parent, String shapeId) {
		super(context, parent, shapeId);
	}
}
