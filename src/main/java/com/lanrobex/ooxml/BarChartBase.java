/*
 * Shared base for bar charts that holds direction, grouping and a layout flag; direction reads as
 * Column and grouping as Clustered when unset. Its generic Builder makes the final build()
 * delegate to createTyped, which subclasses override to add their own fields.
 */
package com.lanrobex.ooxml;

public class BarChartBase extends ChartShape {
	public BarChartBase(PresentationContext context, SequenceValue parent, String shapeId) {
		super(context, parent, shapeId);
	}
	
	public final BarDirection getDirection() {
		return direction == null ? BarDirection.Column : direction.getValue();
	}

	public final BarGrouping getGrouping() {
		return grouping == null ? BarGrouping.Clustered : grouping.getValue();
	}
	
	private AxisSpec<BarDirection> direction;
	private AxisSpec<BarGrouping> grouping;
	private BooleanFlag layout;

	public static abstract class Builder<T extends BarChartBase> extends ChartShape.ChartShapeBuilder {
		public AxisSpec<BarDirection> direction;
		public AxisSpec<BarGrouping> grouping;
		public BooleanFlag layout;

		@Override
		public final ChartShape build(PresentationContext context) {
			return createTyped(context);
		}

		public Builder(SequenceValue parent, String shapeId) {
			super(parent, shapeId);
		}

		public T createTyped(PresentationContext context) {
			// super.build is the parent builder's method, not the final build() above, so the path
			// from build() through createTyped to here does not loop.
			BarChartBase chart = (BarChartBase)super.build(context);
			chart.direction = direction;
			chart.grouping = grouping;
			chart.layout = layout;
			return (T)chart;
		}
	}
}
