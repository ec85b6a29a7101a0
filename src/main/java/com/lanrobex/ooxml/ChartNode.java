package com.lanrobex.ooxml;

/**
 * A chart shape of a line-type chart (c:lineChart): its data and colour style are the chart's
 * own, and it links a primary and a secondary chart drawn with it.
 */
public abstract class ChartNode extends ChartShape {
	private ChartSeries primaryChart;
	private ChartSeries secondaryChart;

	public ChartNode(PresentationContext context, SequenceValue id, String name) {
		super(context, id, name);
	}

	public ChartData getData() {
		return getChartTitle();
	}

	public ChartSeries getPrimaryChart() {
		return primaryChart;
	}

	public ChartSeries getSecondaryChart() {
		return secondaryChart;
	}

	/** The chart style index the default series colours come from. */
	public IntProperty getStyle() {
		return getChartType();
	}

	/** Copies the linked charts onto the built node after the shape fields. */
	public static abstract class NodeBuilder extends ChartShape.ChartShapeBuilder<ChartNode> {
		public ChartSeries primaryChart;
		public ChartSeries secondaryChart;

		public NodeBuilder(SequenceValue id, String name) {
			super(id, name);
		}

		@Override
		public ChartNode build(PresentationContext document) {
			ChartNode node = super.build(document);
			node.primaryChart = primaryChart;
			node.secondaryChart = secondaryChart;
			return node;
		}
	}
}
