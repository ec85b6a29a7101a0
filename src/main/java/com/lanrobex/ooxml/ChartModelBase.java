package com.lanrobex.ooxml;

/** Base of the chart shapes built through a ChartModelBuilder (pie and value-series charts). */
public class ChartModelBase extends ChartShape {
	public ChartModelBase(PresentationContext context, SequenceValue id, String name) {
		super(context, id, name);
	}

	public static abstract class ChartModelBuilder extends ChartShape.ChartShapeBuilder<ChartModelBase> {
		public ChartModelBuilder(SequenceValue id, String name) {
			super(id, name);
		}
	}
}
